/*
 * Same two-choice handling as OptionPickerListener, but reaches the activity through a
 * BackgroundPickerClickListener host. Position 0 calls showColors(true) and position 1 calls
 * showBackgrounds(true), each then dismissing the dialog; other positions do nothing.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

public class OptionPickerWithDialogListener implements AdapterView.OnItemClickListener {
    public final BackgroundPickerClickListener host;
    public final AlertDialog dialog;

    public OptionPickerWithDialogListener(BackgroundPickerClickListener host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            host.activity.showColors(true);
            this.dialog.dismiss();
        }
        if (index == 1) {
            host.activity.showBackgrounds(true);
            this.dialog.dismiss();
        }
    }
}
