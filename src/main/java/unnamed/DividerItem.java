package unnamed;

import android.support.annotation.NonNull;

/**
 * The blank row that fills a page that has nothing to show.
 */
public final class DividerItem extends BaseArtistAdapter.Section {
    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_EMPTY ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_filler;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
