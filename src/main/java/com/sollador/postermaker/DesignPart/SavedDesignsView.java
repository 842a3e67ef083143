/*
 * Reads the Mousawir folder in external storage. It keeps the absolute paths of files whose names
 * end in .png, sorted by path, and shows them in a two-column grid through SavedImagesAdapter.
 */
package com.sollador.postermaker.DesignPart;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.country.list.SavedImagesAdapter;

/**
 * Lists the designs the editors saved as PNG files in the Mousawir folder; a missing or empty
 * folder gives an empty list.
 */
public class SavedDesignsView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_designs);
        ArrayList<String> imagePaths = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be listed. The check below
        // leaves the list empty, and the adapter still gets set.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Mousawir").listFiles();
        if (files != null) {
            // File sorts by path string, so "a.png" comes before "b.png".
            Arrays.sort(files);
            for (File file : files)
                if (file.getName().endsWith(".png"))
                    imagePaths.add(file.getAbsolutePath());
        }
        RecyclerView savedList = findViewById(R.id.recylersaved);
        savedList.setLayoutManager(new GridLayoutManager(this, 2));
        savedList.setAdapter(new SavedImagesAdapter(this, imagePaths));
    }
}
