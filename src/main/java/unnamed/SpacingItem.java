package unnamed;

import android.support.annotation.NonNull;

/**
 * The row that says a page has nothing to show (or, on some pages, offers what to do about it),
 * in place of the content.
 */
public final class SpacingItem extends BaseArtistAdapter.Section {
    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_EMPTY ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_empty;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
