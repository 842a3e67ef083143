/*
 * Applies a tapped background. It reads the size of the bitmap held by BitmapHolder, scales the
 * row's bitmap to exactly that width and height, clears any colour filter on the editor's source
 * image and then shows the scaled bitmap there.
 */
package app.editor.backgrounds;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.model.BitmapHolder;

public class BackgroundThumbClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final Bitmap bitmap;

    public BackgroundThumbClickListener(BackgroundAdapter adapter, Bitmap bitmap) {
        this.adapter = adapter;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedBackground = BitmapHolder.getInstance();
        Bitmap holderBitmap = adapter.selectedBackground.bitmap;
        // Example: a 1080×1920 holder bitmap and a 720×720 asset give a 1080×1920 result,
        // stretched because aspect ratio is not kept; filtering is on.
        int width = holderBitmap.getWidth();
        int height = holderBitmap.getHeight();
        BitmapDrawable resized = new BitmapDrawable(
                adapter.context.getResources(),
                bitmap
        );
        Bitmap finalBitmap = Bitmap.createScaledBitmap(
                resized.getBitmap(),
                width,
                height,
                true
        );
        // Clearing first removes a tint, such as the one ColorPickListener sets, so the new
        // background shows in its own colours.
        adapter.photoEditorView.getSource().clearColorFilter();
        adapter.photoEditorView.getSource().setImageBitmap(finalBitmap);
    }
}
