package app.listener;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final FilterListAdapter.ViewHolder holder;
    final FilterListAdapter owner;

    @Override
    public void onClick(View view) {
        // Reads the holder's layout position at click time and passes the matching filters entry's second
        // element on.
        owner.itemCallback.onSelected(owner.filters.get(holder.getLayoutPosition()).second);
    }

    public ItemClickListener(FilterListAdapter.ViewHolder holder, FilterListAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }
}
