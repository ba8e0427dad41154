/*
 * Binds a trending search row: a linear layout whose taps go to a listener, and a text view
 * showing the item's title. setListener and setSearchItem set bits 1 and 2, and invalidateAll sets
 * bit 4. executeBindings rewrites the title when the item or everything changed, and attaches the
 * click listener only on a full invalidation. onItemClick reads the current listener and item at
 * tap time, so changing the listener needs no rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TrendingSearchItemBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private TrendingSearchListener listener;
    private TrendingSearchItem searchItem;
    private final LinearLayout rootLayout;
    private final TextView titleView;

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    public static TrendingSearchItemBinding bind(View root, DataBindingComponent bindingComponent) {
        if ("layout/list_item_trending_search_0".equals(root.getTag())) {
            return new TrendingSearchItemBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + ((Object) root.getTag()));
    }

    @Override
    protected final void executeBindings() {
        long flags;
        String title = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrendingSearchItem trendingSearchItem = this.searchItem;
        // Mask 6 is the item bit 2 or the full bit 4; a null item leaves the title null.
        if (!((flags & 6) == 0 || trendingSearchItem == null)) {
            title = trendingSearchItem.getTitle();
        }
        if ((flags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((flags & 6) != 0) {
            TextViewBindings.setTextIfChanged(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * The position is ignored, and the item is passed on even when it is null; nothing happens
     * without a listener.
     */
    @Override
    public final void onItemClick(int position, View view) {
        TrendingSearchItem trendingSearchItem = this.searchItem;
        TrendingSearchListener trendingSearchListener = this.listener;
        boolean hasListener = false;
        if (trendingSearchListener != null) {
            hasListener = true;
        }
        if (hasListener) {
            trendingSearchListener.onTrendingSearchClick(trendingSearchItem);
        }
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    public final void setListener(TrendingSearchListener trendingSearchListener) {
        this.listener = trendingSearchListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public final void setSearchItem(TrendingSearchItem trendingSearchItem) {
        this.searchItem = trendingSearchItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    private TrendingSearchItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Two tagged views: the root at index 0 and the title at 1.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
