package app.design;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * In the three-column grid, a row holds one type-0 item or three others.
 */
public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SocialFeedHandler owner;

    public SpanSizeLookup(SocialFeedHandler owner) {
        this.owner = owner;
    }

    // Items of view type 0 span all three columns, the rest one column.
    @Override
    public int getSpanSize(int position) {
        if (TemplateFragment.getCompositeAdapter(owner.fragment).getSectionItemViewType(position) == 0) {
            return 3;
        }
        return 1;
    }
}
