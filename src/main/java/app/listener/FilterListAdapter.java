/*
 * Builds one row per PhotoFilter value, in enum order, with a label made from the enum name by
 * turning underscores into spaces ("A_B" becomes "A B"). Each row's click listener is made once,
 * with its holder and this adapter.
 */
package app.listener;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * One row per PhotoFilter; a tap reports that filter to itemCallback.
 */
public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ViewHolder> {
    public ItemCallback itemCallback;
    public List<Pair<String, PhotoFilter>> filters = new ArrayList<>();

    public FilterListAdapter(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
        // Filters are added in values() order, so list position matches each filter's index there.
        for (PhotoFilter filter : PhotoFilter.values())
            filters.add(new Pair<>(filter.name().replace("_", " "), filter));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the label is bound; the paired filter is not used here.
        holder.nameView.setText(filters.get(position).first);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtFilterName);
            // The listener is made once per holder when the holder is created, not on each bind.
            // It gets the holder and the adapter, not a fixed position.
            itemView.setOnClickListener(new ItemClickListener(this, FilterListAdapter.this));
        }
    }
}
