/*
 * Waits for a native ad load to finish and, when the loaded ad is still the fragment's current
 * one, hands it to the fragment to draw into the given view. Errors, clicks, impressions and media
 * downloads are ignored.
 */
package app.design;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class AdLoadListener implements NativeAdListener {
    public final DesignFragment fragment;
    public final View view;

    public AdLoadListener(DesignFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Skips the result when the fragment holds no ad or has since replaced it with another
        // one.
        if (DesignFragment.getNativeAd(fragment) == null || DesignFragment.getNativeAd(fragment) != ad) {
            return;
        }
        DesignFragment.loadAdInto(fragment, DesignFragment.getNativeAd(fragment), view);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
