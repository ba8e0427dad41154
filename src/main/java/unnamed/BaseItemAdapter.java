package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of a list of items, each shown by the holder of its view type ({@link ItemHolder}, or
 * the row of the binder registered for the view type), with a placeholder picture until the item's
 * picture loads. Rows that the subclass counts as footer rows come before the items.
 */
public abstract class BaseItemAdapter<T> extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder> {
    @NonNull
    private List<T> items = Collections.emptyList();
    /** The binders that make and fill the rows of their view types. */
    private final SparseArray<ItemBinder> delegates = new SparseArray<>();

    protected BaseItemAdapter() {
    }

    /** Shows the items (see {@link #setItems}). */
    protected BaseItemAdapter(@NonNull List<T> items) {
        this.items = items;
    }

    /** The binder makes and fills the rows of the view type. */
    public final void registerDelegate(@IdRes int viewType, @NonNull ItemBinder binder) {
        delegates.put(viewType, binder);
    }

    /** The row of the view type, made by its binder; null when no binder is registered for it. */
    @Nullable
    protected final BaseRecyclerAdapter.ViewHolder createDelegateHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinder binder = delegates.get(viewType);
        return binder == null ? null
                : (BaseRecyclerAdapter.ViewHolder) binder.createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDelegateHolder(parent, viewType);
    }

    /** The name shown for the item; its text by default. */
    @NonNull
    protected String getTitle(T item) {
        return String.valueOf(item);
    }

    /**
     * Holder of an item's row.
     */
    public abstract static class ItemHolder<T> extends ItemBinderAdapter.ViewHolder {
        protected ItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(@NonNull T item, @Nullable Drawable placeholder, @NonNull List<Object> payloads);
    }

    /**
     * Shows the items; the list is kept as given.
     */
    public void setItems(@NonNull List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The number of rows before the items (none unless a subclass has some).
     */
    public int getFooterCount() {
        return 0;
    }

    @NonNull
    public final T getItem(int position) {
        return items.get(position - getFooterCount());
    }

    @Override
    public int getItemCount() {
        return getFooterCount() + items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    @IdRes
    public int getItemLayoutId(int position) {
        return getItemViewType(getItem(position));
    }

    /**
     * The view type of the item's row: items of content pages ({@link GroupedItem}) carry theirs.
     */
    @IdRes
    protected int getItemViewType(@NonNull T item) {
        return ((GroupedItem) item).layoutId;
    }

    /**
     * Shown while the item's picture loads; none by default.
     */
    @Nullable
    protected Drawable getPlaceholderDrawable(T item, int position) {
        return null;
    }

    /**
     * Fills the row of the item at the position; a binder's row gets the item's data (a content
     * page's item) or the item itself.
     */
    @SuppressWarnings("unchecked")
    protected final void bindCommon(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> payloads) {
        T item = getItem(position);
        ItemBinder binder = delegates.get(holder.getItemViewType());
        if (binder != null) {
            binder.bindViewHolder(item instanceof ContentItem ? ((ContentItem) item).getData() : item, holder, payloads);
        } else {
            ((ItemHolder<T>) holder).bind(item, getPlaceholderDrawable(item, position), payloads);
        }
        super.bindViewHolder(holder, position, payloads);
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> payloads) {
        bindCommon(holder, position, payloads);
    }

    /**
     * A line between two parts of the list.
     */
    @NonNull
    protected static BaseRecyclerAdapter.ViewHolder createDividerHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyViewHolder(inflater.inflate(R.layout.item_row_divider, parent, false));
    }

    /**
     * The message row of the page (its error or empty row), whose button asks the page to load
     * again.
     */
    @NonNull
    protected static HeaderHolder createHeaderHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull PageListener listener) {
        return new HeaderHolder(inflater.inflate(R.layout.item_row_searchresult, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List payloads) {
        bindViewHolder(holder, position, payloads);
    }
}
