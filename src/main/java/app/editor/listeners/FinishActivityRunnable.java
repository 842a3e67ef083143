/*
 * Posted with a delay by EditInterstitialAdListener after the ad closes; running it finishes that
 * listener's activity.
 */
package app.editor.listeners;

import androidx.annotation.NonNull;

public class FinishActivityRunnable implements Runnable {

    public final EditInterstitialAdListener host;

    public FinishActivityRunnable(@NonNull EditInterstitialAdListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.finish();
    }
}
