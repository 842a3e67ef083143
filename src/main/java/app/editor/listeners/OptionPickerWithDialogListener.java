package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same row mapping as OptionPickerListener, except the activity is reached through the host click
 * listener.
 */
public class OptionPickerWithDialogListener implements AdapterView.OnItemClickListener {
    public final BackgroundPickerClickListener host;
    public final b.a.a.l dialog;

    public OptionPickerWithDialogListener(BackgroundPickerClickListener host, b.a.a.l dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            host.activity.setColorPanelVisible(true);
            this.dialog.dismiss();
        }
        if (index == 1) {
            host.activity.setBgPanelVisible(true);
            this.dialog.dismiss();
        }
    }
}
