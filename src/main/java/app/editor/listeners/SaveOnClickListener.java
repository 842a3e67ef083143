/*
 * Starts saving the edited image when the dialog button this is attached to is pressed. The dialog
 * and the button index are ignored.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

public class SaveOnClickListener implements DialogInterface.OnClickListener {

    public final EditImageActivity_New activity;

    public SaveOnClickListener(@NonNull EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditImageActivity_New.saveImage(activity);
    }
}
