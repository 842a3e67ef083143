package app.editor.listeners;

import androidx.annotation.NonNull;

import app.poster.core.editor.BrushPropertiesFragment;

/**
 * Forwards a picked colour to the brush sheet's listener, after dismissing the sheet. Nothing
 * happens while that listener is null.
 */
public class ProgressChangeListener implements ColorPickerAdapter.OnColorSelectedListener {

    public final BrushPropertiesFragment owner;

    public ProgressChangeListener(@NonNull BrushPropertiesFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onColorSelected(int newValue) {
        if (owner.listener != null) {
            owner.dismiss();
            owner.listener.onColorChanged(newValue);
        }
    }
}
