/*
 * Shows the design screen, with buttons to start a new design and to open saved designs, and loads
 * a native ad into the same layout. onCreateView wires the buttons, creates the ad and starts
 * loading it with an AdLoadListener. When the load completes, that listener calls back through
 * getNativeAd and loadAdInto, which inflate the ad layout and register its views for clicks.
 * onDestroyView destroys the ad that onCreateView created.
 */
package app.design;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.sollador.postermaker.R;

import java.util.ArrayList;
import java.util.List;

public class DesignFragment extends Fragment {

    public ImageView plusButton;
    /**
     * Created in onCreateView and destroyed in onDestroyView; AdLoadListener compares each loaded
     * ad against it.
     */
    public NativeAd nativeAd;
    public Button savedDesignsButton;


    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 52 && grantResults.length > 0) {
            int grantResult = grantResults[0];
            String permission = permissions[0];
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static accessor that AdLoadListener uses to read the fragment's current ad.
     */
    public static NativeAd getNativeAd(DesignFragment fragment) {
        return fragment.nativeAd;
    }

    /**
     * Static entry point that AdLoadListener uses; it forwards to bindNativeAd.
     */
    public static void loadAdInto(DesignFragment fragment, NativeAd nativeAd, View view) {
        fragment.bindNativeAd(nativeAd, view);
    }

    /**
     * Builds the ad UI inside the view's native_ad_container. It inflates native_ad_layout, puts
     * the ad's options view in ad_choices_container, fills in the texts, and registers the title
     * and call-to-action button for clicks.
     */
    public final void bindNativeAd(NativeAd ad, View view) {
        LinearLayout nativeAdView;

        Log.e("NativeAds", ad + "");
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added here, so the layout params come from the
        // container while the returned view stays the inflated LinearLayout.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), ad, nativeAdLayout);
        // Clears any options view left from an earlier bind, so only one is shown.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // When the ad has no call to action, the button is made invisible but still takes up its
        // space.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only these two views receive clicks; the media and icon views are passed to
        // registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_design, container, false);
        plusButton = view.findViewById(R.id.plusdesign);
        plusButton.setOnClickListener(new OpenDesignListener(this));
        savedDesignsButton = view.findViewById(R.id.saveddesignsview);
        savedDesignsButton.setOnClickListener(new SavedDesignsClickListener(this));

        // The ad placement id comes from the fb_native string resource.
        this.nativeAd = new NativeAd(getActivity(), getString(R.string.fb_native));

        // Set a listener to get notified on changes or when the native ad is loaded.
        NativeAdListener nativeAdListener = new AdLoadListener(this, view);

        // Loading is asynchronous: onCreateView returns before the ad arrives, and AdLoadListener
        // binds it into this view later.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the ad created in onCreateView before the view goes away.
        nativeAd.destroy();
        super.onDestroyView();
    }
}
