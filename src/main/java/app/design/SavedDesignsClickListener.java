package app.design;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.sollador.postermaker.DesignPart.SavedDesignsView;

public class SavedDesignsClickListener implements View.OnClickListener {
    public final DesignFragment fragment;

    public SavedDesignsClickListener(DesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Opens saved designs only when write storage access is already granted.
        boolean readgranted = b.h.b.a_2.a(fragment.p(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!readgranted)
            b.h.a.b_2.a(fragment.p(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 52);
        if (readgranted) fragment.a(new Intent(fragment.s(), SavedDesignsView.class));
    }
}
