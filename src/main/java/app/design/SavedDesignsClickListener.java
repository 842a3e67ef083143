/*
 * Opens the saved designs screen only when write access to external storage is already granted.
 * Otherwise it asks for that permission with request code 52 and does nothing more, so the user
 * must tap again after granting.
 */
package app.design;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sollador.postermaker.DesignPart.SavedDesignsView;

public class SavedDesignsClickListener implements View.OnClickListener {
    public final DesignFragment fragment;

    public SavedDesignsClickListener(DesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        boolean readgranted = ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!readgranted)
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 52);
        if (readgranted) fragment.startActivity(new Intent(fragment.getContext(), SavedDesignsView.class));
    }
}
