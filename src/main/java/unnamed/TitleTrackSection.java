package unnamed;

import android.support.annotation.NonNull;

/**
 * The divider between the head of a page and its items, shown when there are items.
 */
public final class TitleTrackSection extends BaseArtistAdapter.Section {
    @NonNull
    private final ItemTitleSource<?> items;

    public TitleTrackSection(@NonNull ItemTitleSource<?> items) {
        this.items = items;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT && items.size() > 0 ? 1 : 0;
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
