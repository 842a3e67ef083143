/*
 * Turns a tap on a colour swatch into an onColorSelected call with that swatch's colour. It does
 * nothing while the adapter has no listener.
 */
package app.editor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

public class ColorViewHolderClickListener implements View.OnClickListener {

    public final ColorPickerAdapter.ColorViewHolder holder;
    public final ColorPickerAdapter adapter;

    public ColorViewHolderClickListener(@NonNull ColorPickerAdapter.ColorViewHolder holder, @NonNull ColorPickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        ColorPickerAdapter.OnColorSelectedListener listener = adapter.colorSelectListener;
        if (listener != null) {
            // The position is read at tap time rather than stored, so the colour always matches
            // what the holder is currently bound to.
            int colorCode = adapter.colors.get(holder.getAdapterPosition());
            listener.onColorSelected(colorCode);
        }
    }
}
