package app.editor.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.sollador.postermaker.R;

/**
 * Opens a "Choose Background" dialog listing activity.mBackgroundOptions. The row chosen is handled by
 * OptionPickerWithDialogListener.
 */
public class BackgroundPickerClickListener implements View.OnClickListener {

    public final EditImageActivity_New activity;

    public BackgroundPickerClickListener(@NonNull EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.layoutbglist, null);
        builder.setView(dialogLayout);
        builder.setTitle("Choose Background");
        ListView lv = (ListView) dialogLayout.findViewById(R.id.lv);
        // Rows follow the order of mBackgroundOptions, so a clicked position is an index into it.
        lv.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.mBackgroundOptions));
        AlertDialog dialog = builder.show();
        // Set after builder.show() returns, so the item listener can hold that dialog.
        lv.setOnItemClickListener(new OptionPickerWithDialogListener(this, dialog));
    }
}
