/*
 * Handles taps in the "Choose Background" list: position 0 shows the activity's colour panel and
 * position 1 its background panel. Only those two positions close the dialog; any other position
 * leaves it open.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class OptionPickerListener implements AdapterView.OnItemClickListener {
    public final EditImageActivity1 activity;
    public final AlertDialog dialog;

    public OptionPickerListener(EditImageActivity1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            activity.setColorPanelVisible(true);
            dialog.dismiss();
        }
        if (index == 1) {
            activity.setBgPanelVisible(true);
            dialog.dismiss();
        }
    }
}
