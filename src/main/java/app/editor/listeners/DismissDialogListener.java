/*
 * Dismisses whichever dialog reports the button press. It holds no state, so one instance can
 * serve any button of any dialog.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(@NonNull EditImageActivity_New activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
