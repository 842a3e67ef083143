/*
 * View click listener that dismisses the Dialog given at construction, whichever view is clicked;
 * the activity argument is not kept.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(EditImageActivity1 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
