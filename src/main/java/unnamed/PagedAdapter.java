package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list that loads page by page: its binder draws the items; while more pages follow, a last row
 * shows progress, and drawing it asks the pager for the next page.
 */
public class PagedAdapter<Item, Binder extends ItemBinder<Item>> extends ListStateAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_MORE = 1;

    /** The items of the pages loaded so far, in order. */
    @NonNull
    public final List<Item> items = new ArrayList<>();
    @NonNull
    protected final Binder binder;
    @NonNull
    private final ToggleBinder moreBinder;
    private boolean hasMore;

    /**
     * @param pager       asked for the next page when the last row shows
     * @param errorAction carries out the error row's action
     */
    public PagedAdapter(@NonNull Binder binder, @NonNull Resumable pager, @NonNull ImageAction errorAction) {
        super(errorAction);
        this.binder = binder;
        this.moreBinder = new ToggleBinder(pager);
    }

    /**
     * Adds a page at its place: items from its start on are replaced by its own. No page clears
     * the list. The list shows its content, or that it has none.
     */
    public final void setPage(@Nullable FeedPage<Item> page) {
        if (page == null) {
            items.clear();
            hasMore = false;
            notifyDataSetChanged();
            return;
        }
        int start = Math.min(page.start, items.size());
        items.subList(start, items.size()).clear();
        items.addAll(page.items);
        hasMore = page.hasMore;
        if (!setState(items.isEmpty() ? STATE_EMPTY : STATE_CONTENT)) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected final int getContentCount() {
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    protected final int getContentViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_MORE;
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
        if (position < items.size()) {
            binder.bindViewHolder(items.get(position), (ViewHolder) holder, payloads);
        } else {
            moreBinder.bindViewHolder(Boolean.TRUE, (ViewHolder) holder, payloads);
        }
    }
}
