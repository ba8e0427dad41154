package unnamed;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * A list of sections: one header row per section (the row that takes the height of the page's
 * header), then the rows of its entries ({@link SectionItem}). Rows of entries are bound by their
 * holders ({@link SectionRowHolder}); a state other than the content shows as one row.
 */
public abstract class SectionedAdapter<T extends SectionItem> extends HeaderAdapter {
    @NonNull
    private List<T> items = Collections.emptyList();

    /**
     * The number of sections, each of which starts with its header row.
     */
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getRowCount() {
        int count = getSectionCount();
        for (T item : items) {
            count += item.getRowCount();
        }
        return count;
    }

    @Override
    public int getLayoutId(int position) {
        if (position < getSectionCount()) {
            return R.id.list_row_loading;
        }
        int row = position - getSectionCount();
        for (T item : items) {
            if (row < item.getRowCount()) {
                return item.getLayoutId(row);
            }
            row -= item.getRowCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /**
     * The item of the entry row at the position.
     */
    @NonNull
    public final Object getRow(int position) {
        int row = position - getSectionCount();
        for (T item : items) {
            if (row >= 0 && row < item.getRowCount()) {
                return item.getRow(row);
            }
            row -= item.getRowCount();
        }
        throw new IndexOutOfBoundsException("No entry row at " + position);
    }

    /**
     * Shows the entries; the list is kept as given.
     */
    public final void setItems(@NonNull List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Fills the entry row at the position with its item.
     */
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> payloads) {
        ((SectionRowHolder) holder).bind(getRow(position));
        super.bindViewHolder(holder, position, payloads);
    }

    /**
     * While loading, the list shows the loading row; with nothing to show, the message row.
     */
    @Override
    protected int getStateLayoutId(int state) {
        switch (state) {
            case STATE_LOADING:
                return R.id.list_row_loading;
            case STATE_EMPTY:
                return R.id.list_row_empty;
            default:
                return super.getStateLayoutId(state);
        }
    }
}
