/*
 * Dialog button handler that ends the editor activity by calling finish and saves nothing,
 * whichever dialog or button fired it.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class ActivityFinishListener implements DialogInterface.OnClickListener {
    public final EditImageActivity1 activity;

    public ActivityFinishListener(EditImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
