/*
 * Joins the enabled sections into one RecyclerView list by running offsets. Each lookup walks the
 * sections in order, skips disabled ones, and subtracts each section's row count until the
 * position falls inside one. The view type packs the section's index and the row kind into one
 * int, so onCreateViewHolder can get both back with division and remainder. Footers get a plain
 * StatusViewHolder. Status rows take their layout from the section's load state at the time the
 * holder is created.
 */
package app.adapter.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One RecyclerView adapter over the added sections, in the order they were added: each section
 * shows its header row, then its content rows (or one status row), then its footer row.
 */
public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    public static final int VIEW_TYPE_STATUS = 3;
    /**
     * Four row kinds per section. The packed view type is index * 4 + kind, so the item row of the
     * section at index 2 is 2 * 4 + 2 = 10.
     */
    private static final int VIEW_TYPES_PER_SECTION = 4;

    public final List<StatefulAdapter> sections = new ArrayList<>();

    public void addAdapter(StatefulAdapter section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        // Disabled sections add no rows, matching the skips in getItemViewType and
        // onBindViewHolder.
        int count = 0;
        for (StatefulAdapter section : sections)
            if (section.enabled)
                count += section.getItemCount();
        return count;
    }

    /** The row type within its section: VIEW_TYPE_HEADER, _FOOTER, _ITEM or _STATUS. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPES_PER_SECTION;
    }

    @Override
    public int getItemViewType(int position) {
        for (int index = 0; index < sections.size(); index++) {
            StatefulAdapter section = sections.get(index);
            if (!section.enabled)
                continue;
            int size = section.getItemCount();
            // At this point position is relative to this section. With an enabled first section of
            // 5 rows, adapter position 7 reaches the second section as 2.
            if (position < size) {
                int type;
                // The header is tested first, so in a one-row section that shows both a header and
                // a footer, that row is the header.
                if (section.showHeader && position == 0)
                    type = VIEW_TYPE_HEADER;
                else if (section.showFooter && position == size - 1)
                    type = VIEW_TYPE_FOOTER;
                else
                    type = section.state == StatefulAdapter.LoadState.LOADED ? VIEW_TYPE_ITEM : VIEW_TYPE_STATUS;
                // index counts every section, disabled ones too, so sections.get in
                // onCreateViewHolder finds the same section.
                return index * VIEW_TYPES_PER_SECTION + type;
            }
            position -= size;
        }
        // Reached when position is at or past the sum of the enabled sections' row counts.
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatefulAdapter section = sections.get(viewType / VIEW_TYPES_PER_SECTION);
        switch (viewType % VIEW_TYPES_PER_SECTION) {
            case VIEW_TYPE_HEADER:
                return section.createHeaderHolder(inflate(parent, section.headerRes));
            case VIEW_TYPE_FOOTER:
                return new StatusViewHolder(inflate(parent, section.footerRes));
            case VIEW_TYPE_ITEM:
                return section.createContentHolder(inflate(parent, section.itemRes));
            default:
                // LOADING uses the loading layout and FAILED uses the failed layout. Any other
                // state uses the empty layout.
                Integer statusRes = section.state == StatefulAdapter.LoadState.LOADING ? section.loadingRes
                        : section.state == StatefulAdapter.LoadState.FAILED ? section.failedRes : section.emptyRes;
                return section.createStatusHolder(inflate(parent, statusRes));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read before the loop changes position, while position is still the adapter
        // position.
        int type = getSectionItemViewType(position);
        for (StatefulAdapter section : sections) {
            if (!section.enabled)
                continue;
            int size = section.getItemCount();
            if (position < size) {
                // Footers and status rows get no binding here.
                if (type == VIEW_TYPE_HEADER)
                    section.bindHeader(holder);
                else if (type == VIEW_TYPE_ITEM)
                    section.bindContent(holder, position - (section.showHeader ? 1 : 0));
                return;
            }
            position -= size;
        }
    }

    private static View inflate(ViewGroup parent, Integer layoutRes) {
        // layoutRes is unboxed here, so every row kind a section shows needs its layout set.
        // attachToRoot is false because RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public StatusViewHolder(View itemView) {
            super(itemView);
        }
    }
}
