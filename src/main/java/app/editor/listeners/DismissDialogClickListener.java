/*
 * Closes the dialog passed to the constructor when the view this is set on is clicked.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

public class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogClickListener(@NonNull EditImageActivity_New activity, @NonNull Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
