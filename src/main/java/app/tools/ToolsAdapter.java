/*
 * Shows a fixed row of editing tools, each with a label and an icon, and reports the tapped tool's
 * type to a ToolListener. The constructor fills the tools list in display order.
 * onCreateViewHolder inflates a row whose holder attaches a ToolClickListener, and that listener
 * looks up the tool by position in the same list.
 */
package app.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the onToolSelected calls made by ToolClickListener.
     */
    public ToolListener listener;
    /**
     * The order here is the order on screen, and adapter positions index straight into this list.
     */
    public List<ToolItem> tools = new ArrayList<>();

    public ToolsAdapter(ToolListener listener) {
        this.listener = listener;
        tools.add(new ToolItem("Add Image", R.drawable.ic_galnew, ToolType.AddImage));
        tools.add(new ToolItem("Backgrounds", R.drawable.ic_bgnew, ToolType.Backgrounds));
        tools.add(new ToolItem("Brush", R.drawable.ic_burshnew, ToolType.BRUSH));
        tools.add(new ToolItem("Text", R.drawable.ic_textnew, ToolType.TEXT));
        tools.add(new ToolItem("Eraser", R.drawable.ic_erasernew, ToolType.ERASER));
        tools.add(new ToolItem("Filter", R.drawable.ic_filternew, ToolType.FILTER));
        tools.add(new ToolItem("Emoji", R.drawable.ic_emojinew, ToolType.EMOJI));
        tools.add(new ToolItem("Color", R.drawable.ic_colornew, ToolType.Color));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The cast holds because onCreateViewHolder below only creates ToolViewHolder.
        ToolViewHolder holder = (ToolViewHolder) viewHolder;
        ToolItem tool = tools.get(index);
        holder.titleView.setText(tool.label);
        holder.iconView.setImageResource(tool.iconRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every view type gets the same ToolViewHolder, which keeps the cast in onBindViewHolder
        // valid.
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    /**
     * Callback that receives the type of the tapped tool.
     */
    public interface ToolListener {
        void onToolSelected(ToolType toolType);
    }

    /**
     * Holds one tool's label, drawable resource and type.
     */
    class ToolItem {
        public String label;
        public ToolType type;
        public int iconRes;

        public ToolItem(String label, int icon, ToolType type) {
            this.label = label;
            this.iconRes = icon;
            this.type = type;
        }
    }

    /**
     * A non-static inner class, so it can pass the enclosing adapter to ToolClickListener.
     */
    class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public ToolViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgToolIcon);
            titleView = itemView.findViewById(R.id.txtTool);
            // The listener is set once, when the holder is created, and reads the position at
            // click time, so a recycled holder reports the tool it currently shows.
            itemView.setOnClickListener(new ToolClickListener(this, ToolsAdapter.this));
        }
    }
}
