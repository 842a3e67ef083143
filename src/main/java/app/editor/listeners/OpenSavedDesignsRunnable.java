/*
 * Posted after a save when no ad is ready. It opens the saved designs screen and then finishes the
 * editor, so going back from that screen does not return to the editor.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.sollador.postermaker.DesignPart.SavedDesignsView;

public class OpenSavedDesignsRunnable implements Runnable {

    public final SaveImageCallback host;

    public OpenSavedDesignsRunnable(@NonNull SaveImageCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        Activity activity = host.activity;
        activity.startActivity(new Intent(activity, SavedDesignsView.class));
        host.activity.finish();
    }
}
