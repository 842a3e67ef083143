/*
 * Handles callbacks from the editor's interstitial ad. Each load result is recorded on the
 * activity as a boolean. Closing the ad finishes the editor one second later. Display and click
 * callbacks are only logged, and impressions are ignored.
 */
package app.editor.listeners;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

/**
 * Interstitial callbacks for the editor. Load success or failure is stored through setAdLoaded.
 * SaveImageCallback reads that flag to decide whether to show the ad after saving.
 */
public class EditInterstitialAdListener implements InterstitialAdListener {

    public final EditImageActivity_New activity;

    public EditInterstitialAdListener(EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(EditImageActivity_New.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // new Handler() binds to the calling thread's looper, so this callback must arrive on a
        // looper thread such as the main thread.
        Handler handler = new Handler();
        // The delay is 1000 ms. FinishActivityRunnable reaches the activity through this
        // listener's activity field.
        handler.postDelayed(new FinishActivityRunnable(this), 1000);
        Log.e(EditImageActivity_New.TAG, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(EditImageActivity_New.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Clearing the flag makes a later successful save skip the ad and open saved designs after
        // a delay instead.
        EditImageActivity_New.setAdLoaded(activity, false);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(EditImageActivity_New.TAG, "Interstitial ad is loaded and ready to be displayed!");
        EditImageActivity_New.setAdLoaded(activity, true);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(EditImageActivity_New.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
