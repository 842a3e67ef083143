package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

/**
 * Row 0 shows the color panel and row 1 the background panel. The dialog is dismissed only for
 * those two rows.
 */
public class ToggleItemClickListener implements AdapterView.OnItemClickListener {

    public final EditImageActivity_New activity;
    public final b.a.a.l dialog;

    public ToggleItemClickListener(@NonNull EditImageActivity_New activity, @NonNull b.a.a.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (position == 0) {
            activity.setColorPanelVisible(true);
            dialog.dismiss();
        }
        if (position == 1) {
            activity.setBgPanelVisible(true);
            dialog.dismiss();
        }
    }
}
