/*
 * Same crop confirmation as CropConfirmListener, but for EditImageActivity_New: a non-null cropped
 * bitmap closes the dialog and is added to that activity's photo editor.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropConfirmNewListener implements View.OnClickListener {
    public final EditImageActivity_New activity;
    public final CropImageView cropView;
    public final Dialog dialog;

    public CropConfirmNewListener(EditImageActivity_New activity, CropImageView cropView, Dialog dialog) {
        this.activity = activity;
        this.cropView = cropView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bitmap croppedImage = cropView.getCroppedImage();
        // A null crop adds nothing and leaves the dialog open.
        if (croppedImage != null) {
            dialog.dismiss();
            EditImageActivity_New.getPhotoEditor(activity).addImage(croppedImage);
        }
    }
}
