/*
 * Dialog button handler that saves the current design through EditImageActivity1.saveImageFrom,
 * ignoring which dialog and button fired it.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final EditImageActivity1 activity;

    public DialogConfirmListener(EditImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditImageActivity1.saveImageFrom(activity);
    }
}
