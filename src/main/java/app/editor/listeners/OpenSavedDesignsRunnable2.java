/*
 * Runs after the interstitial is dismissed: opens SavedDesignsView from the handler's activity,
 * then finishes that activity so Back does not return to the editor.
 */
package app.editor.listeners;

import android.content.Intent;

import com.sollador.postermaker.DesignPart.SavedDesignsView;

public class OpenSavedDesignsRunnable2 implements Runnable {
    public final InterstitialAdHandler owner;

    public OpenSavedDesignsRunnable2(InterstitialAdHandler handler) {
        this.owner = handler;
    }

    @Override
    public void run() {
        owner.activity.startActivity(new Intent(owner.activity, SavedDesignsView.class));
        owner.activity.finish();
    }
}
