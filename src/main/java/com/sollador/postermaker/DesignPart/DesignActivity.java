/*
 * Fills a fixed list of three post kinds, each with a title, a size text and a preview drawable.
 * It shows them in a vertical list through CountryAdapter.
 */
package com.sollador.postermaker.DesignPart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import java.util.ArrayList;

import app.country.list.CountryAdapter;
import app.model.ShareItem;

/**
 * The new-design list: one row per post kind, with its size; a tap opens that blank canvas in
 * the editor.
 */
public class DesignActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);
        // Rows appear in the order they are added here.
        ArrayList<ShareItem> postKinds = new ArrayList<>();
        postKinds.add(new ShareItem("Instagram Post", "1080 x 1080", R.drawable.canvas_instagram));
        postKinds.add(new ShareItem("Facebook Post", "1200 x 630", R.drawable.canvas_facebook));
        postKinds.add(new ShareItem("Twitter Post", "1024 x 512", R.drawable.canvas_twitter));
        // The list uses the view id country_list from this activity's layout.
        RecyclerView postKindList = findViewById(R.id.country_list);
        postKindList.setLayoutManager(new LinearLayoutManager(this));
        postKindList.setAdapter(new CountryAdapter(this, postKinds));
    }
}
