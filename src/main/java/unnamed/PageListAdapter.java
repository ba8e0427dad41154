package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * A list of the items of a page ({@link ItemPage}, every item loaded so far): its binder draws
 * them; until the end is reached, a last row shows progress, and drawing it asks the pager for
 * the next page (once until the page comes).
 */
public final class PageListAdapter<Item, Binder extends ItemBinder> extends ListStateAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_MORE = 1;

    /** The items shown; null until the first page. */
    @Nullable
    public ItemPage<Item> items;
    /** Whether the next page was asked for and has not come yet. */
    public boolean loadingMore;
    @NonNull
    private final Binder binder;
    @NonNull
    private final PagingCallbacks pager;
    @NonNull
    private final ToggleBinder moreBinder;
    private boolean endReached = true;
    private boolean footerShown;

    public PageListAdapter(@NonNull Binder binder, @NonNull EmptyViewConfig emptyView, @NonNull PagingCallbacks pager,
                           @NonNull ImageAction errorAction) {
        super(errorAction);
        this.binder = binder;
        this.pager = pager;
        this.emptyView = emptyView;
        this.moreBinder = new ToggleBinder(new Resumable() {
            @Override
            public void onPause() {
                if (!loadingMore) {
                    loadingMore = true;
                    PageListAdapter.this.pager.onPause();
                }
            }
        });
    }

    /** Whether no page follows the items shown (no progress row then). */
    public final void setEndReached(boolean endReached) {
        if (this.endReached != endReached) {
            this.endReached = endReached;
            notifyDataSetChanged();
        }
    }

    /** Whether the list shows that it has ended: the last page came, and the pager waits for none. */
    public final void setFooterShown(boolean footerShown) {
        this.footerShown = footerShown;
        if (footerShown) {
            loadingMore = false;
        }
    }

    private int itemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    protected final int getContentCount() {
        return itemCount() + (endReached || footerShown ? 0 : 1);
    }

    @Override
    protected final int getContentViewType(int position) {
        return position < itemCount() ? TYPE_ITEM : TYPE_MORE;
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_MORE ? moreBinder.createViewHolder(inflater, parent) : binder.createViewHolder(inflater, parent);
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<Object> payloads = Collections.emptyList();
        if (position < itemCount()) {
            binder.bindViewHolder(items.items.get(position), (ViewHolder) holder, payloads);
        } else {
            moreBinder.bindViewHolder(Boolean.TRUE, (ViewHolder) holder, payloads);
        }
    }
}
