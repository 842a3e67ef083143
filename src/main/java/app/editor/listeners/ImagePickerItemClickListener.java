/*
 * Handles a row tap in the image source dialog. Row 0 opens the camera. Row 1 opens a chooser for
 * picking any image type. Both close the dialog.
 */
package app.editor.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

public class ImagePickerItemClickListener implements AdapterView.OnItemClickListener {

    public final EditImageActivity_New activity;
    public final AlertDialog dialog;

    public ImagePickerItemClickListener(@NonNull EditImageActivity_New activity, @NonNull AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions other than 0 and 1 do nothing and leave the dialog open.
        if (position == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The result arrives in the activity's onActivityResult with request code 52. The
            // gallery path uses 53, so the two codes tell the sources apart.
            activity.startActivityForResult(intent, 52);
            dialog.dismiss();
        }
        if (position == 1) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53);

            dialog.dismiss();
        }
    }
}
