/*
 * Confirms a crop by taking the cropped bitmap from the CropImageView. Only when a bitmap is
 * returned does it dismiss the crop dialog and pass the bitmap to addImage on EditImageActivity1's
 * photo editor.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropConfirmListener implements View.OnClickListener {
    public final EditImageActivity1 activity;
    public final CropImageView cropView;
    public final Dialog dialog;

    public CropConfirmListener(EditImageActivity1 activity, CropImageView cropView, Dialog dialog) {
        this.activity = activity;
        this.cropView = cropView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bitmap croppedBitmap = cropView.getCroppedImage();
        // When no bitmap is returned, nothing is added and the dialog stays open.
        if (croppedBitmap != null) {
            dialog.dismiss();
            EditImageActivity1.getPhotoEditor(activity).addImage(croppedBitmap);
        }
    }
}
