package unnamed;

import android.support.annotation.NonNull;

/**
 * The error row of a page that could not be loaded (its error and message are the adapter's).
 */
public final class MarginItem extends BaseArtistAdapter.Section {
    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_ERROR ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_error;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
