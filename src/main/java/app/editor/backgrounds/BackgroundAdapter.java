/*
 * Feeds a RecyclerView with background choices read from the app's assets. The constructor fills
 * backgrounds with asset paths, onCreateViewHolder inflates a row, and onBindViewHolder decodes
 * that row's asset into a thumbnail and attaches a BackgroundThumbClickListener to it. That
 * listener uses this adapter's context and photoEditorView and writes selectedBackground, so a tap
 * places the chosen bitmap into the editor's source image. Bitmaps are decoded again on every bind
 * and are not kept between binds.
 */
package app.editor.backgrounds;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

import app.model.BitmapHolder;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Set by BackgroundThumbClickListener on each tap to the BitmapHolder instance whose bitmap
     * fixes the target size; nothing in this class reads it.
     */
    public BitmapHolder selectedBackground;
    public Context context;
    /**
     * Each pair holds an asset path relative to the assets folder and a filter whose name labels
     * the row; the index in this list is the adapter position.
     */
    public List<Pair<String, PhotoFilter>> backgrounds = new ArrayList<>();
    public PhotoEditorView photoEditorView;

    /**
     * Fills the list with 14 fixed entries, each paired with PhotoFilter.NONE; the listener
     * argument is not stored. The editor view kept here is where tapped backgrounds are shown.
     */
    public BackgroundAdapter(Context context, BackgroundListener backgroundListener, PhotoEditorView photoEditorView) {
        this.context = context;
        this.photoEditorView = photoEditorView;
        this.backgrounds.add(new Pair<>("bgs/bg1.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg2.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg3.png", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg4.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg5.png", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg6.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg7.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg8.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg9.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg10.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg11.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg12.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg13.jpg", PhotoFilter.NONE));
        this.backgrounds.add(new Pair<>("bgs/bg14.jpg", PhotoFilter.NONE));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
        Pair<String, PhotoFilter> background = backgrounds.get(position);
        // Assets come from the item view's context, so binding does not depend on which context
        // was passed to the constructor.
        Context holderContext = backgroundViewHolder.itemView.getContext();
        String assetPath = (String) background.first;
        Bitmap bitmap = null;
        try {
            AssetManager assetManager = holderContext.getAssets();
            // Opening or reading can throw IOException; then the stack trace is printed, bitmap
            // stays null, the thumbnail is cleared and the click listener receives null. If
            // decodeStream cannot decode the data, it returns null without throwing.
            InputStream asset = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(asset);
            asset.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        backgroundViewHolder.thumbnail.setImageBitmap(bitmap);
        // Underscores in the filter's enum name become spaces; for the constructor's entries the
        // name is NONE, so each of those labels reads "NONE".
        backgroundViewHolder.nameText.setText(background.second.name().replace("_", " "));
        // A new listener is made on every bind so that it carries this row's bitmap and replaces
        // the one left from the view's previous position.
        backgroundViewHolder.thumbnail.setOnClickListener(new BackgroundThumbClickListener(this, bitmap));
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the row's layout params are applied.
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bg_view, parent, false);
        return new BackgroundViewHolder(view2);
    }

    /**
     * Looks up the thumbnail and label views once per row, so later binds do not repeat
     * findViewById.
     */
    class BackgroundViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;

        public BackgroundViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imgbgView);
            this.nameText = (TextView) view.findViewById(R.id.txtbgrName);
            // Clicks on the row itself go to EmptyClickListener; taps on the thumbnail are handled
            // separately in onBindViewHolder.
            view.setOnClickListener(new EmptyClickListener(this, BackgroundAdapter.this));
        }
    }
}
