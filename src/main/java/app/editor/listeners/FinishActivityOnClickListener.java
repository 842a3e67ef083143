/*
 * Finishes the editor activity when the dialog button this is attached to is pressed, whichever
 * button that is.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

public class FinishActivityOnClickListener implements DialogInterface.OnClickListener {

    public final EditImageActivity_New activity;

    public FinishActivityOnClickListener(@NonNull EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
