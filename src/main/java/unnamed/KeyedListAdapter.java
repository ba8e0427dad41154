package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of items, each a row of its binder, told apart by their keys (the rows keep their ids
 * while the list changes); the list shows its state, or the empty view's text when it holds no
 * item. The rows show again when what plays changes.
 */
public final class KeyedListAdapter<Item, Binder extends ItemBinder<Item>> extends ListStateAdapter implements TrackEventOwner {
    @NonNull
    private final Binder binder;
    @NonNull
    private final KeyExtractor<String, Item> keys;
    @NonNull
    private final List<Item> items = new ArrayList<Item>();

    public KeyedListAdapter(@NonNull Binder binder, @NonNull EmptyViewConfig emptyView, @NonNull ImageAction errorAction,
                            @NonNull KeyExtractor<String, Item> keys) {
        super(errorAction);
        this.binder = binder;
        this.keys = keys;
        this.emptyView = emptyView;
        setHasStableIds(true);
    }

    /** Shows the items, or that there is none. */
    public final void setItems(@NonNull List<Item> newItems) {
        items.clear();
        items.addAll(newItems);
        if (!setState(items.isEmpty() ? STATE_EMPTY : STATE_CONTENT)) {
            notifyDataSetChanged();
        }
    }

    /** Where the item (by its key) is in the list; -1 when it is not. */
    public final int indexOf(@NonNull Item item) {
        String key = keys.getKey(item);
        for (int i = 0; i < items.size(); i++) {
            if (keys.getKey(items.get(i)).equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final long getItemId(int position) {
        return getState() == STATE_CONTENT ? keys.getKey(items.get(position)).hashCode() : RecyclerView.NO_ID;
    }

    @Override
    protected final int getContentCount() {
        return items.size();
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        return binder.createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        binder.bindViewHolder(items.get(position), (ViewHolder) holder, Collections.<Object>emptyList());
    }

    @Override
    public final void onItemStateChanged(TrackItem item, int state) {
        notifyDataSetChanged();
    }
}
