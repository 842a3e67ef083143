package app.listener;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final FilterListAdapter.ViewHolder callback;
    final FilterListAdapter owner;

    @Override
    public void onClick(View view) {
        // Reads the holder's layout position at click time and passes the matching filters entry's second
        // element on.
        owner.itemCallback.onSelected(owner.filters.get(callback.getLayoutPosition()).second);
    }

    public ItemClickListener(FilterListAdapter.ViewHolder listenerClass, FilterListAdapter ownerClass) {
        callback = listenerClass;
        owner = ownerClass;
    }
}
