package app.editor.listeners;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;

public class ColorPickListener implements ColorPickerAdapter.OnColorSelectedListener {
    public final EditImageActivity1 activity;

    public ColorPickListener(EditImageActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen colour in backgroundColor and tints the editor's source image with it.
     */
    @Override
    public void onColorSelected(int color) {
        activity.backgroundColor = color;
        // BackgroundThumbClickListener clears this tint when a background image is picked.
        EditImageActivity1.getPhotoEditorView(activity).getSource().setColorFilter(activity.backgroundColor);
    }
}
