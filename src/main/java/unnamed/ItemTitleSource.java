package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a page (such as a show's episodes), one row each, shown with the content; it tells
 * each row's title.
 */
public abstract class ItemTitleSource<T> extends BaseArtistAdapter.Section {
    @NonNull
    private List<?> items = new ArrayList<Object>();

    /** The title of the row at the position in the page's list. */
    @NonNull
    public abstract String getItemTitle(int position);

    public final void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    public final int size() {
        return items.size();
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT ? items.size() : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_item;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return items.get(row);
    }
}
