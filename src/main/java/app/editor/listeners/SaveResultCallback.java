/*
 * Reacts to the photo editor's save result, hiding the progress indicator first in both cases. A
 * failure shows a notice. A success shows a status message and then shows the interstitial ad if
 * one has loaded, or otherwise opens SavedDesignsView directly.
 */
package app.editor.listeners;

import android.content.Intent;

import com.sollador.postermaker.DesignPart.SavedDesignsView;
import com.sollador.postermaker.EditImagePart.EditImageActivity1;

import ja.burhanrashid52.photoeditor.PhotoEditor;

public class SaveResultCallback implements PhotoEditor.OnSaveListener {
    public final EditImageActivity1 activity;

    public SaveResultCallback(EditImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        EditImageActivity1.hideProgressFor(activity);
        EditImageActivity1.showNotice(activity, "Failed to save Image");
    }

    @Override
    public void onSuccess(String imagePath) {
        EditImageActivity1.hideProgressStatic(activity);
        EditImageActivity1.showStatus(activity, "Image Saved Successfully");

        if (EditImageActivity1.isAdLoaded(activity)) {
            EditImageActivity1.showInterstitialAd(activity);
        } else {
            // This branch does not finish the editor, so the editor stays under SavedDesignsView
            // on the back stack.
            activity.startActivity(new Intent(activity, SavedDesignsView.class));
        }
    }
}
