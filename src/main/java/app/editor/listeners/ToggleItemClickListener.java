/*
 * Handles a tap in a two-row dialog. Row 0 shows the colour picker and row 1 shows the background
 * options, each by passing true to the activity. The dialog closes after either choice.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

public class ToggleItemClickListener implements AdapterView.OnItemClickListener {

    public final EditImageActivity_New activity;
    public final AlertDialog dialog;

    public ToggleItemClickListener(@NonNull EditImageActivity_New activity, @NonNull AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions other than 0 and 1 leave the dialog open.
        if (position == 0) {
            activity.showColors(true);
            dialog.dismiss();
        }
        if (position == 1) {
            activity.showBackgrounds(true);
            dialog.dismiss();
        }
    }
}
