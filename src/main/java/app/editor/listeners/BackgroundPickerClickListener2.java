package app.editor.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;
import com.sollador.postermaker.R;

public class BackgroundPickerClickListener2 implements View.OnClickListener {
    public final EditImageActivity1 activity;

    public BackgroundPickerClickListener2(EditImageActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Builds a "Choose Background" dialog that lists activity.tabNames, one row per entry.
     */
    @Override
    public void onClick(View v) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.layoutbglist, null);
        builder.a(view);
        builder.a.f = "Choose Background";
        ListView listView = (ListView) view.findViewById(R.id.lv);
        listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.tabNames));
        b.a.a.l dialog = builder.b();
        // The item listener is attached after the dialog is built because it takes that dialog as
        // an argument.
        listView.setOnItemClickListener(new BackgroundOptionPickerListener(this, dialog));
    }
}
