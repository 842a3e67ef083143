/*
 * Shows a fixed palette of seventeen colours as swatches, setting each swatch view's background to
 * its colour. The palette is resolved from colour resources once, in the constructor, and the
 * order of the add calls is the order on screen. ColorViewHolderClickListener reads
 * colorSelectListener and the colours list at tap time, so the listener may be assigned any time
 * after construction.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    /**
     * Resolved colour ints. Position n in the grid shows colors.get(n), so position 0 is the
     * blue_color_picker colour.
     */
    public List<Integer> colors;
    public LayoutInflater inflater;
    /**
     * Null until a caller assigns it. While it is null, taps on swatches do nothing.
     */
    public OnColorSelectedListener colorSelectListener;

    class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            // Each holder gets its own listener, which reads the holder's position when tapped. A
            // recycled holder therefore reports the colour it currently shows.
            itemView.setOnClickListener(new ColorViewHolderClickListener(this, ColorPickerAdapter.this));
        }
    }

    public ColorPickerAdapter(Context context) {
        // Resolved once here, so later changes to the colour resources do not reach an existing
        // adapter.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.liteblue));
        colors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.lightgren));
        colors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.dark_green));
        colors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.black));
        colors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.darkviolet));
        colors.add(ContextCompat.getColor(context, R.color.white));
        colors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.darkyellow));
        colors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    @NonNull
    public ColorPickerAdapter.ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, while parent still supplies
        // the layout params.
        View view = this.inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorPickerAdapter.ColorViewHolder(view);
    }

    public void onBindViewHolder(@NonNull ColorPickerAdapter.ColorViewHolder holder, int position) {
        int color = (Integer) this.colors.get(position);
        holder.colorView.setBackgroundColor(color);
    }

    public int getItemCount() {
        return this.colors.size();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
