/*
 * After a successful save, the progress is hidden and a message shown. Then either the loaded
 * interstitial is shown or, with none loaded, the saved designs screen opens after one second. A
 * failure ends loading and shows a failure message instead.
 */
package app.editor.listeners;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * Save result callback. onSuccess runs with the saved path, onFailure on failure.
 */
public class SaveImageCallback implements PhotoEditor.OnSaveListener {

    public final EditImageActivity_New activity;

    public SaveImageCallback(@NonNull EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull String imagePath) {
        EditImageActivity_New.hideProgress(activity);
        EditImageActivity_New.showStatusMessage(activity, "Image Saved Successfully");
        if (EditImageActivity_New.isAdLoaded(activity)) {
            // In this branch navigation happens through the ad listener, which finishes the editor
            // once the ad is closed.
            EditImageActivity_New.showInterstitialAd(activity);
        } else {
            // new Handler() uses the current thread's looper, so onSuccess must run on a looper
            // thread.
            Handler handler = new Handler();
            handler.postDelayed(new OpenSavedDesignsRunnable(this), 1000);
        }
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        EditImageActivity_New.finishLoading(activity);
        EditImageActivity_New.showMessage(activity, "Failed to save Image");
    }
}
