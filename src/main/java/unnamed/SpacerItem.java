package unnamed;

import android.support.annotation.NonNull;

/**
 * The loading row of a page, shown while the page loads (unless its host shows the loading
 * itself).
 */
public final class SpacerItem extends BaseArtistAdapter.Section {
    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_LOADING && adapter.enabled ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_loading;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
