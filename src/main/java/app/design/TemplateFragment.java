/*
 * Builds the template home screen: it inflates the layout, fills five fixed category entries, and
 * sets up a two-image slider with dot indicators that a Timer advances. It also sets up a grid of
 * social icons. With a network, it shows a non-cancelable progress dialog and registers a
 * SocialFeedHandler as a value listener on the database root. Without one, it returns a
 * no-connection layout with a retry button instead. Static accessors hand the design lists,
 * adapters, dialog and slider to code holding a fragment reference. onDestroy cancels the timer
 * and detaches the listener.
 */
package app.design;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.country.list.ImageGridAdapter;
import app.country.list.ImagePagerAdapter;
import app.country.list.TemplateGridAdapter;
import app.country.list.TemplateSectionAdapter;
import app.model.CategoryItem;
import app.model.DesignItem;
import app.model.TemplateItem;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.sollador.postermaker.R;

import app.adapter.state.CompositeAdapter;
import common.network.NetworkState;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TemplateFragment extends Fragment {
    public Context context;
    public int selectedIndex;
    /**
     * Grid cells follow this array's order: instra, facebook, then twitter, as PostTypeClickListener
     * maps positions 0, 1 and 2.
     */
    public int[] socialIcons = new int[]{R.drawable.instra, R.drawable.facebook, R.drawable.twitter};
    public RecyclerView recyclerView;
    public ImagePagerAdapter slideAdapter;
    public ViewPager slider;
    public LinearLayout dotsLayout;
    
    public ArrayList<TemplateItem> templates;
    public ArrayList<TemplateItem> recentTemplates;
    public ArrayList<TemplateItem> popularTemplates;
    public String category = "";
    public List<CategoryItem> categories = new ArrayList<>();
    public TextView[] dots;

    public TemplateSectionAdapter instagramSection, twitterSection, facebookSection;
    public GridLayoutManager gridLayoutManager;
    public ProgressDialog progressDialog;
    public ArrayList<Integer> slideImages = new ArrayList<>();
    public Timer timer;
    public GridView simpleGrid;
    public CompositeAdapter compositeAdapter;
    public CompositeAdapter facebookAdapter;
    public List<DesignItem> instagramDesigns = new ArrayList<>();
    public List<DesignItem> facebookDesigns = new ArrayList<>();
    public List<DesignItem> twitterDesigns = new ArrayList<>();
    /**
     * Stays null when the fragment was created without a network, which is why onDestroy checks it
     * before removing templatesListener.
     */
    public DatabaseReference templatesReference;
    public ValueEventListener templatesListener;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_templatec, container, false);
        slider=rootView.findViewById(R.id.image_page_slider);
        dotsLayout=rootView.findViewById(R.id.image_page_dots);
        recyclerView = rootView.findViewById(R.id.instapostrec);

        context = getActivity();
        templates = new ArrayList<TemplateItem>();
        recentTemplates = new ArrayList<TemplateItem>();
        popularTemplates = new ArrayList<TemplateItem>();
        CategoryItem allCat = new CategoryItem(getString(R.string.allcat), R.drawable.ic_home_black_24dp);
        CategoryItem photocollageCat = new CategoryItem(getString(R.string.photocolagecat), R.drawable.ic_home_black_24dp);
        CategoryItem logocat = new CategoryItem(getString(R.string.logocat), R.drawable.ic_home_black_24dp);
        CategoryItem postercat = new CategoryItem(getString(R.string.postercat), R.drawable.ic_home_black_24dp);
        CategoryItem businesscat = new CategoryItem(getString(R.string.businesscat), R.drawable.ic_home_black_24dp);
        categories.add(allCat);
        categories.add(photocollageCat);
        categories.add(logocat);
        categories.add(postercat);
        categories.add(businesscat);
        TemplateGridAdapter adapter=new TemplateGridAdapter(context,categories);

       
        // The timer is created before any views depend on it, so onDestroy can always cancel it,
        // whichever branch below runs.
        timer=new Timer();
        slideImages=new ArrayList<>();
        slideImages.add(R.drawable.slide2);
        slideImages.add(R.drawable.slie1);
        // Must run after slideImages is filled, because the dot count comes from its size: two
        // images give two dots, with dot 0 highlighted.
        updateDots(0);
        slideAdapter=new ImagePagerAdapter(getActivity(),slideImages);
        slider.setAdapter(slideAdapter);
        slider.addOnPageChangeListener(new PageChangeListener(this));
        // Created on the thread running onCreateView, so the Handler is bound to that thread's
        // looper; HandlerTask receives it along with the AutoScrollTask runnable.
        final Handler handler=new Handler();
        final Runnable update=new AutoScrollTask(this);
        // The first run comes 500 ms after scheduling, then one every 4000 ms until timer.cancel()
        // in onDestroy.
        timer.schedule( new HandlerTask(this,handler,update), 500, 4000);
        Log.e("Selectedjjjkjkitem","1");

        simpleGrid = (GridView) rootView.findViewById(R.id.simpleGridView); // init GridView
        // Create the social icon adapter and set it on the GridView
        ImageGridAdapter iconAdapter = new ImageGridAdapter(getActivity(), socialIcons);
        simpleGrid.setAdapter(iconAdapter);

        // Templates are fetched only when a network is available. Otherwise the no-connection
        // layout is returned.
        if (NetworkState.isAvailable(context)){
            // Only created on this branch, so getProgressDialog returns null for a fragment that
            // started offline.
            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("Loading Templates ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            final FirebaseDatabase mDatabase = FirebaseDatabase.getInstance("https://templates-db.example/");
            templatesReference = mDatabase.getReference();
            // addValueEventListener returns the listener it was given; it is kept so onDestroy can
            // remove exactly that registration.
            templatesListener = templatesReference.addValueEventListener(new SocialFeedHandler(this));

        }else{
            // The returned view is replaced here, so slider, dotsLayout and the grid set up above
            // are not part of what the fragment shows in this case.
            rootView = inflater.inflate(R.layout.no_connection,
                    container, false);
            Button retrybutton = (Button) rootView.findViewById(R.id.retry_button);

            retrybutton.setOnClickListener(new ExitClickListener(this));
        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops further HandlerTask runs; a task already queued on the handler is not removed by
        // this.
        timer.cancel();
        if (templatesReference != null)
            templatesReference.removeEventListener(templatesListener);
        super.onDestroy();
    }

    /**
     * Rebuilds every dot on each call rather than recoloring existing ones; position must be below
     * slideImages.size(), e.g. with two images, position 1 turns the second dot dark and leaves
     * the first grey.
     */
    public void updateDots(int position){
        dots = new TextView[slideImages.size()];

        dotsLayout.removeAllViews();
        // Padding values are raw pixels, so the 20 px bottom gap differs in size across screen
        // densities.
        dotsLayout.setPadding(0,0,0,20);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getContext());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#9f9f9f"));
            dotsLayout.addView(dots[i]);
        }
        // Guards the highlight so an empty slideImages list doesn't index into a zero-length
        // array.
        if(dots.length>0)
            dots[position].setTextColor(Color.parseColor("#2f383a"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These getters return the fragment's own list objects, so items a caller adds show up
     * directly in the fragment's fields.
     */
    public static List<DesignItem> getInstaDesigns(TemplateFragment fragment) {
        return fragment.instagramDesigns;
    }

    public static List<DesignItem> getFacebookDesigns(TemplateFragment fragment) {
        return fragment.facebookDesigns;
    }

    public static List<DesignItem> getTwitterDesigns(TemplateFragment fragment) {
        return fragment.twitterDesigns;
    }

    public static void setCompositeAdapter(TemplateFragment fragment, CompositeAdapter adapter) {
        fragment.compositeAdapter = adapter;
    }

    public static void setFacebookAdapter(TemplateFragment fragment, CompositeAdapter adapter) {
        fragment.facebookAdapter = adapter;
    }

    /** The adapter of the template sections, kept by setCompositeAdapter. */
    public static CompositeAdapter getCompositeAdapter(TemplateFragment fragment) {
        return fragment.compositeAdapter;
    }

    /**
     * Null if the fragment was created without a network, since the dialog is only built in the
     * connected branch.
     */
    public static ProgressDialog getProgressDialog(TemplateFragment fragment) {
        return fragment.progressDialog;
    }

    public static ViewPager getViewPager(TemplateFragment fragment) {
        return fragment.slider;
    }
}
