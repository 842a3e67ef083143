/*
 * On click, shows a dialog titled "Choose Background" that lists the activity's tabNames. Item
 * taps go to OptionPickerListener, which opens the colour panel for the first item and the
 * background panel for the second.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;
import com.sollador.postermaker.R;

public class BackgroundPickerClickListener2 implements View.OnClickListener {
    public final EditImageActivity1 activity;

    public BackgroundPickerClickListener2(EditImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.layoutbglist, null);
        builder.setView(view);
        builder.setTitle("Choose Background");
        ListView listView = (ListView) view.findViewById(R.id.lv);
        listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.tabNames));
        // The item listener is attached after show because it needs the AlertDialog returned by
        // show in order to dismiss it.
        AlertDialog dialog = builder.show();
        listView.setOnItemClickListener(new OptionPickerListener(activity, dialog));
    }
}
