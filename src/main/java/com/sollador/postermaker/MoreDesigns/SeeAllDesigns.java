/*
 * Activity that shows a shuffled two-column grid of designs for one post type chosen by the
 * postname intent extra. onCreate reads the extra and calls loadDesigns, which shows the progress
 * bar and registers a DesignsValueListener that receives this activity on the root of a Firebase
 * Realtime Database. populateDesigns picks the matching list, wraps it in an
 * AdTemplateSectionAdapter added to the shared CompositeAdapter, attaches that to the grid and
 * hides the progress bar. onDestroy removes the listener and empties the three post lists.
 */
package com.sollador.postermaker.MoreDesigns;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.country.list.AdTemplateSectionAdapter;
import app.model.DesignItem;
import app.designs.ViewIds;
import app.designs2.DesignsValueListener;
import app.designs2.DesignSpanLookup;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.sollador.postermaker.R;

import app.adapter.state.CompositeAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class SeeAllDesigns extends AppCompatActivity {

    /**
     * Nothing in this class adds to these lists; they are exposed through the static getters
     * below, and populateDesigns only reads and shuffles them.
     */
    public final ArrayList<DesignItem> instagramPosts = new ArrayList();
    public final ArrayList<DesignItem> facebookPosts = new ArrayList();
    public final ArrayList<DesignItem> twitterPosts = new ArrayList();
    public String title = "";
    public AdTemplateSectionAdapter designAdapter;
    public ArrayList<DesignItem> currentDesigns = new ArrayList();
    public String category = "";
    public CompositeAdapter recyclerAdapter = new CompositeAdapter();
    public String postName = "";
    /**
     * Set to this activity at the end of onCreate; populateDesigns passes it to the section
     * adapter and the grid layout, so populateDesigns must run after onCreate.
     */
    public Context context;
    /**
     * Keys are view ids and values the views found for them.
     */
    public HashMap viewCache;
    public Query imagePosters;
    public ValueEventListener designsListener;

    public final void loadDesigns() {
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.VISIBLE);
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // The null check turns a missing default app into a DatabaseException before any database
        // call is made.
        if (firebaseApp == null) {
            throw new DatabaseException("You must call FirebaseApp.initialize() first.");
        }
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(firebaseApp, "https://poster-designs-rtdb.example/");
        Intrinsics.checkNotNullExpressionValue(firebaseDatabase, "FirebaseDatabase.getInst\u2026designs-rtdb.example/\")");
        DatabaseReference reference = firebaseDatabase.getReference();
        Intrinsics.checkNotNullExpressionValue(reference, "FirebaseDatabase.getInst\u2026               .reference");
        // The root reference is kept so that onDestroy can detach the same listener from it.
        this.imagePosters = reference;
        // addValueEventListener returns the listener it was given, and that listener is kept here
        // for removal in onDestroy.
        this.designsListener = imagePosters.addValueEventListener(new DesignsValueListener(this));
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public static final ArrayList getInstagramPosts(SeeAllDesigns designs) {
        return designs.instagramPosts;
    }

    public static final ArrayList getFacebookPosts(SeeAllDesigns designs) {
        return designs.facebookPosts;
    }

    public static final ArrayList getTwitterPosts(SeeAllDesigns designs) {
        return designs.twitterPosts;
    }

    public final CompositeAdapter getRecyclerAdapter() {
        return this.recyclerAdapter;
    }

    public final void populateDesigns() {
        String postTitle = "";
        // A postName that matches neither label, including a missing extra, falls through to the
        // last branch and shows twitterPosts.
        if (this.postName.equals("Instagram Post")) {
            this.currentDesigns = this.instagramPosts;
            postTitle = "Instagram Post";
        } else if (this.postName.equals("Facebook Post")) {
            this.currentDesigns = this.facebookPosts;
            postTitle = "Facebook Post";
        } else {
            this.currentDesigns = this.twitterPosts;
            postTitle = "Twitter Post";
        }

        this.title = postTitle;
        // currentDesigns points at the field list itself, so the shuffle reorders that list in
        // place.
        Collections.shuffle(this.currentDesigns);
        this.designAdapter = new AdTemplateSectionAdapter(this.context, this.title, this.currentDesigns, null);
        this.recyclerAdapter.addAdapter( this.designAdapter);
        // Two columns; DesignSpanLookup decides how many of them each position spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2);
        layoutManager.setSpanSizeLookup(new DesignSpanLookup(this));
        RecyclerView    designRec = (RecyclerView) findCachedView(ViewIds.seeallrecycler);
        Intrinsics.checkNotNullExpressionValue(designRec, "seeallrecycler");
        designRec.setLayoutManager(layoutManager);
        // Returns the same cached view as the lookup just above.
        RecyclerView designRecOne = (RecyclerView) findCachedView(ViewIds.seeallrecycler);
        Intrinsics.checkNotNullExpressionValue(designRecOne, "seeallrecycler");
        designRecOne.setAdapter(this.recyclerAdapter);
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // The spinner shown by loadDesigns is hidden only here, so it stays visible until
        // populateDesigns runs.
        progressBar.setVisibility(View.GONE);
    }

    // Looks views up once by id and keeps them for later calls
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View found = this.findViewById(viewId);
            view = found;
            // A null result is stored too, but it reads back as a miss, so a missing id is
            // searched again on the next call.
            this.viewCache.put(viewId, found);
        }

        return view;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_see_all_designs);
        // setStatusBarColor exists only from API 21, which is why the version is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 将Window放到具有背景绘图的DecorView中,状态栏背景由窗口的背景绘图处理
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 指定状态栏的颜色
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setStatusBarColor(Color.parseColor(getString(R.color.color_custom)));

        }
        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        this.postName = String.valueOf(this.getIntent().getStringExtra("postname"));
        this.loadDesigns();
        this.context = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further database callbacks into the finished activity. This expects loadDesigns to
        // have run in onCreate.
        this.imagePosters.removeEventListener(this.designsListener);
        // Emptying the lists drops the loaded designs along with the activity.
        this.instagramPosts.clear();
        this.facebookPosts.clear();
        this.twitterPosts.clear();
    }
}
