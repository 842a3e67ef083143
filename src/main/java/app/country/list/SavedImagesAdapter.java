/*
 * Shows saved images from a list of path strings, one Glide-loaded tile each, and opens the tapped
 * one through SavedImageClickListener. Rows use the itemsavedimage layout, and
 * SavedImageViewHolder keeps its ViewIds.image_draw view so binding needs no further lookups.
 */
package app.country.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.sollador.postermaker.R;

import java.util.ArrayList;

import app.designs.ViewIds;

public final class SavedImagesAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final ArrayList<String> imageList;

   public SavedImagesAdapter(Context context, ArrayList<String> imageList) {
      super();
      this.context = context;
      this.imageList = imageList;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      SavedImageViewHolder viewHolder = (SavedImageViewHolder) holder;
      // The index comes from the holder's adapter position rather than the position argument, and
      // it must still fall inside imageList.
      Object imagePath = this.imageList.get(viewHolder.getAdapterPosition());
      String path = (String) imagePath;
      RequestBuilder<Drawable> request = Glide.with(this.context).asDrawable();
      // Glide loads the path asynchronously and replaces any earlier request on this recycled
      // ImageView.
      request = request.load(path);
      ImageView imageView = viewHolder.getImageView();
      request.into(imageView);
      viewHolder.getImageView().setOnClickListener(new SavedImageClickListener(this, path));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsavedimage, parent, false);
      return new SavedImagesAdapter.SavedImageViewHolder(view);
   }

   @Override
   public int getItemCount() {
      // The item count tracks imageList directly, so an empty list shows no tiles.
      return this.imageList.size();
   }

   public static final class SavedImageViewHolder extends RecyclerView.ViewHolder {
      public final ImageView imageView;

      public SavedImageViewHolder(View view) {
         super(view);

         ImageView imageDraw = view.findViewById(ViewIds.image_draw);
         this.imageView = imageDraw;
      }

      public final ImageView getImageView() {
         return this.imageView;
      }
   }
}
