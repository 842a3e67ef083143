/*
 * Listens to an Audience Network interstitial ad for EditImageActivity1. Each load success or
 * failure is recorded in the activity's ad-loaded flag, which SaveResultCallback checks after a
 * save to choose between showing the ad and opening the saved designs screen. When the ad is
 * dismissed, a delayed OpenSavedDesignsRunnable2 opens that screen and closes the editor. The
 * other callbacks only log.
 */
package app.editor.listeners;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final EditImageActivity1 activity;

    public InterstitialAdHandler(EditImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(EditImageActivity1.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(EditImageActivity1.TAG, "Interstitial ad is loaded and ready to be displayed!");
        EditImageActivity1.setAdLoaded(activity, true);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(EditImageActivity1.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        EditImageActivity1.setAdLoaded(activity, false);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The one-second delay is scheduled on the Looper of the thread that creates this Handler,
        // and the runnable reaches the activity through this handler's field.
        new Handler().postDelayed(new OpenSavedDesignsRunnable2(this), 1000L);
        Log.e(EditImageActivity1.TAG, "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(EditImageActivity1.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
