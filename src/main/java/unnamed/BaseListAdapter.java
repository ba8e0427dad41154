package unnamed;

import android.support.annotation.IdRes;

import java.util.List;

/**
 * Adapter of a list that has a state: while it shows its content (state {@link #STATE_CONTENT})
 * its subclass counts and types the rows; in any other state the list is one row that tells the
 * state (the filler row while loading, the error row, the empty row).
 */
public abstract class BaseListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder> implements PositionPredicate {
    /** The content rows show. */
    public static final int STATE_CONTENT = 1;
    /** The content is loading. */
    public static final int STATE_LOADING = 4;
    /** The content could not be loaded. */
    public static final int STATE_ERROR = 8;
    /** There is no content to show. */
    public static final int STATE_EMPTY = 16;

    private int state = STATE_CONTENT;

    /**
     * The number of content rows.
     */
    public abstract int countItems();

    /**
     * The view type (a layout id) of the content row at the position.
     */
    @IdRes
    public abstract int getItemLayoutId(int position);

    public final int getState() {
        return state;
    }

    /**
     * Sets the state and redraws the list, also when the state stays the same (its content may
     * have changed).
     */
    public final void notifyItemChangedState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * The view type of the single row that stands for a state other than the content.
     */
    @IdRes
    protected int getStateLayoutId(int state) {
        switch (state) {
            case STATE_ERROR:
                return R.id.list_row_error;
            case STATE_EMPTY:
                return R.id.list_row_empty;
            default:
                return R.id.list_row_filler;
        }
    }

    @Override
    public int getItemCount() {
        return state == STATE_CONTENT ? countItems() : 1;
    }

    /**
     * Whether the row at the position shows content, rather than the list's state.
     */
    @Override
    public boolean accept(int position) {
        return state == STATE_CONTENT && position >= 0 && position < countItems();
    }

    @Override
    public int getItemViewType(int position) {
        return state == STATE_CONTENT ? getItemLayoutId(position) : getStateLayoutId(state);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List payloads) {
        bindViewHolder(holder, position, payloads);
    }
}
