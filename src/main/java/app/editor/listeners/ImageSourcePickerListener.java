/*
 * Handles taps in an image-source list. The first item starts a camera capture and the second
 * starts a gallery chooser for any image type, and each closes the dialog after starting. Any
 * other position does nothing and leaves the dialog open.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class ImageSourcePickerListener implements AdapterView.OnItemClickListener {
    public final EditImageActivity1 activity;
    public final AlertDialog dialog;

    public ImageSourcePickerListener(EditImageActivity1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 52 and 53 are the request codes returned with each result to the activity's
            // onActivityResult, which tells camera results apart from gallery results.
            activity.startActivityForResult(cameraIntent, 52);
            dialog.dismiss();
        }
        if (index == 1) {
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 53);
            dialog.dismiss();
        }
    }
}
