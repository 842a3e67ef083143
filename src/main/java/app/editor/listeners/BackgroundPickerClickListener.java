package app.editor.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.sollador.postermaker.R;

/**
 * Opens a "Choose Background" dialog listing activity.sourceNames. The row chosen is handled by
 * OptionPickerWithDialogListener.
 */
public class BackgroundPickerClickListener implements View.OnClickListener {

    public final EditImageActivity_New activity;

    public BackgroundPickerClickListener(@NonNull EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(activity);
        View dillalyout = activity.getLayoutInflater().inflate(R.layout.layoutbglist, null);
        builder.a(dillalyout);
        builder.a.f = "Choose Background";
        ListView lv = (ListView) dillalyout.findViewById(R.id.lv);
        // Rows follow the order of sourceNames, so a clicked position is an index into it.
        lv.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.sourceNames));
        b.a.a.l dialog = builder.b();
        // Set after builder.b() returns, so the item listener can hold that dialog.
        lv.setOnItemClickListener(new OptionPickerWithDialogListener(this, dialog));
    }
}
