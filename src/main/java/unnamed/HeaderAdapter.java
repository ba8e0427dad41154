package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Adapter of a list of rows with a state (see {@link BaseListAdapter}): its subclass gives the
 * rows by their count and view type. An empty list shows the no-data row.
 */
public abstract class HeaderAdapter extends BaseListAdapter {

    public abstract int getRowCount();

    @IdRes
    public abstract int getLayoutId(int position);

    @Override
    public final int countItems() {
        return getRowCount();
    }

    @Override
    public final int getItemLayoutId(int position) {
        return getLayoutId(position);
    }

    public final void setState(int state) {
        notifyItemChangedState(state);
    }

    @Override
    protected int getStateLayoutId(int state) {
        return state == STATE_EMPTY ? R.id.list_row_no_data : super.getStateLayoutId(state);
    }

    /**
     * The row of a page that failed to load; its button hands the retry to the listener.
     */
    @NonNull
    public static NavigationErrorHolder createErrorHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull PageListener listener) {
        return new NavigationErrorHolder(inflater.inflate(R.layout.item_row_searchresult, parent, false), listener);
    }

    /**
     * The blank row that fills the list while it has nothing else to show.
     */
    @NonNull
    public static EmptyViewHolder createEmptyHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyViewHolder(inflater.inflate(R.layout.item_row_divider, parent, false));
    }
}
