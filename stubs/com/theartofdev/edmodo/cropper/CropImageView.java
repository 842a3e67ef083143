/*
 * Stand-in for Android-Image-Cropper's CropImageView (the library is not served here): it shows
 * the image, and its crop window covers the whole image, since nothing in the app moves it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /** The part of the image inside the crop window; null while no image is set. */
    public Bitmap getCroppedImage() {
        return bitmap;
    }
}
