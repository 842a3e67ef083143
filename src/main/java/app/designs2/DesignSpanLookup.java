/*
 * Sets grid span sizes for SeeAllDesigns' list: positions whose section view type is 0 take a span
 * of 2, all others a span of 1.
 */
package app.designs2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sollador.postermaker.MoreDesigns.SeeAllDesigns;

public final class DesignSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SeeAllDesigns designs;

    @Override
    public int getSpanSize(int position) {
        // items of view type 0 take both columns
        return designs.getRecyclerAdapter().getSectionItemViewType(position) == 0 ? 2 : 1;
    }

    public DesignSpanLookup(SeeAllDesigns designs) {
        this.designs = designs;
    }
}
