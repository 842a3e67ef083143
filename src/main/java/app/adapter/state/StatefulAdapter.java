/*
 * Base for a list section that shows either its content rows or a single status row for loading,
 * failure or empty, optionally framed by a header and a footer row. Subclasses supply the content
 * count, content holders and binding, while the layouts and flags copied from AdapterConfig stay
 * fixed and state, showHeader and showFooter can change later. Status and header holders are plain
 * CompositeAdapter.StatusViewHolder instances unless a subclass overrides the factory methods.
 */
package app.adapter.state;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatefulAdapter {

    public boolean enabled = true;
    public final Integer itemRes;

    public final Integer loadingRes;
    public final Integer headerRes;
    public final Integer footerRes;
    public final Integer emptyRes;
    public final Integer failedRes;
    public final Integer retryRes;
    public final boolean stickyHeader;
    public final boolean alwaysShowHeader;
    public final boolean alwaysShowFooter;
    public final boolean fullSpan;
    public final boolean hideWhenEmpty;
    public final boolean reverseOrder;
    /**
     * Starts as LOADED, so a new adapter reports its content count until the state is changed.
     */
    public LoadState state = LoadState.LOADED;
    public boolean showHeader = false;
    public boolean showFooter = false;

    public StatefulAdapter(AdapterConfig builder) {
        this.itemRes = builder.itemRes;
        this.loadingRes = builder.loadingRes;
        this.headerRes = builder.headerRes;
        this.footerRes = builder.footerRes;
        this.emptyRes = builder.emptyRes;
        this.failedRes = builder.failedRes;
        this.retryRes = builder.retryRes;
        this.stickyHeader = builder.stickyHeader;
        this.alwaysShowHeader = builder.alwaysShowHeader;
        this.alwaysShowFooter = builder.alwaysShowFooter;
        this.fullSpan = builder.fullSpan;
        this.hideWhenEmpty = builder.hideWhenEmpty;
        this.reverseOrder = builder.reverseOrder;

        // A header row is counted when a header layout is set or alwaysShowHeader is on, even with
        // no header layout; the footer follows the same rule from footerRes and alwaysShowFooter.
        this.showHeader = headerRes != null || alwaysShowHeader;
        this.showFooter = footerRes != null || alwaysShowFooter;
    }

    public static enum LoadState {
        LOADING,
        LOADED,
        FAILED,
        EMPTY
    }

    /**
     * Loading, failed and empty rows get a bare holder by default; a subclass overrides this to
     * bind its own views.
     */
    public RecyclerView.ViewHolder createStatusHolder(View view) {
        return new CompositeAdapter.StatusViewHolder(view);
    }

    public RecyclerView.ViewHolder createHeaderHolder(View view) {
        return new CompositeAdapter.StatusViewHolder(view);
    }

    public void bindHeader(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder createContentHolder(View view);

    public void onHolderAttached(RecyclerView.ViewHolder holder) {
    }

    public void onHolderDetached(RecyclerView.ViewHolder holder) {

    }

    public abstract void bindContent(RecyclerView.ViewHolder holder, int position);

    public abstract int getContentCount();

    // Loading, failed and empty states take a single row; header and footer add one row each
    public final int getItemCount() {
        int listSize;
        switch (this.state) {
            case LOADING: case FAILED: case EMPTY:
                listSize = 1;
                break;
            case LOADED:
                listSize = this.getContentCount();
                break;
            default:
                throw new IllegalStateException("Invalid state");
        }

        // Example: LOADED with 5 content rows plus a header and a footer gives 5 + 1 + 1 = 7;
        // FAILED with only a header gives 1 + 1 = 2.
        return listSize + (this.showHeader ? 1 : 0) + (this.showFooter ? 1 : 0);
    }

    public final boolean isShowFooter() {
        return this.showFooter;
    }
}
