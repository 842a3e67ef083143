/*
 * Opens Fullimageview for one saved image, passing its path in extra "image_path". The path is
 * fixed when the adapter binds the tile, and the adapter's context starts the activity.
 */
package app.country.list;

import android.content.Intent;
import android.view.View;

import com.sollador.postermaker.DesignPart.Fullimageview;

public final class SavedImageClickListener implements View.OnClickListener {
   public final SavedImagesAdapter adapter;
   public final String imagePath;

   @Override
   public final void onClick(View it) {
      Intent intent = new Intent(this.adapter.context, Fullimageview.class);
      intent.putExtra("image_path", this.imagePath);
      this.adapter.context.startActivity(intent);
   }

   public SavedImageClickListener(SavedImagesAdapter adapter, String imagePath) {
      super();
      this.adapter = adapter;
      this.imagePath = imagePath;
   }
}
