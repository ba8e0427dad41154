package unnamed;

import android.support.annotation.NonNull;

/**
 * The "no results" row of a page whose filter matches nothing.
 */
public final class PaddingItem extends BaseArtistAdapter.Section {
    /** While the page filters (state 2), when no other row shows. */
    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        for (BaseArtistAdapter.Section section : adapter.sectionsState.items) {
            if (section != this && section.getRowCount(adapter, state) > 0) {
                return 0;
            }
        }
        return state == BaseArtistAdapter.STATE_NO_RESULTS ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_no_results;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
