package app.editor.listeners;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

/**
 * Save result callback. The String overload runs with the saved path, the Exception overload runs
 * on failure.
 */
public class SaveImageCallback implements e.a.a.r.b_2 {

    public final EditImageActivity_New activity;

    public SaveImageCallback(@NonNull EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull String imagePath) {
        EditImageActivity_New.hideProgressStatic(activity);
        EditImageActivity_New.showStatus(activity, "Image Saved Successfully");
        // If an interstitial has loaded, showing it replaces the saved-designs navigation on this
        // path.
        if (EditImageActivity_New.isLoggedIn(activity)) {
            EditImageActivity_New.showInterstitialAd(activity);
        } else {
            // Otherwise saved designs open after 1000 ms, posted to the calling thread's Looper.
            Handler handler = new Handler();
            handler.postDelayed(new OpenSavedDesignsRunnable(this), 1000);
        }
    }

    @Override
    public void a(@NonNull Exception exception) {
        EditImageActivity_New.hideProgressFor(activity);
        EditImageActivity_New.showNotice(activity, "Failed to save Image");
    }
}
