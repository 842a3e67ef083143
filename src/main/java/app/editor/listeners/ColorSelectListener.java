/*
 * Applies a colour picked in the palette to the editor. It records the colour on the activity,
 * then tints the photo editor's source view with it through setColorFilter.
 */
package app.editor.listeners;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

public class ColorSelectListener implements ColorPickerAdapter.OnColorSelectedListener {

    public final EditImageActivity_New activity;

    public ColorSelectListener(@NonNull EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int colorCode) {
        // Must be assigned first: the filter below reads the value back from
        // activity.backgroundColor.
        activity.backgroundColor = colorCode;
        EditImageActivity_New.getPhotoEditorView(activity)
                .getSource()
                .setColorFilter(activity.backgroundColor);
    }
}
