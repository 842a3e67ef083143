/*
 * Dialog button handler that only dismisses the dialog that fired it; the activity passed to the
 * constructor is not kept.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(EditImageActivity1 activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
