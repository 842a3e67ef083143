package app.tools;

import android.view.View;

public class ToolClickListener implements View.OnClickListener {
    public final ToolsAdapter.ToolViewHolder holder;
    final ToolsAdapter owner;

    @Override
    public void onClick(View view) {
        // Looks up the tool by the holder's getLayoutPosition() at click time and forwards its type to the
        // adapter's listener.
        owner.listener.onToolSelected(owner.tools.get(holder.getLayoutPosition()).type);
    }

    public ToolClickListener(ToolsAdapter.ToolViewHolder holder, ToolsAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }
}
