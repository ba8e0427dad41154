package unnamed;

import android.support.annotation.NonNull;

/**
 * The row of a page whose content is not the user's to see (such as another user's private
 * playlist): shown with the error row of that kind of failure (4, see {@link ApiError}).
 */
public final class PrivateItem extends BaseArtistAdapter.Section {
    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_ERROR && adapter.getPosition() == 4 ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_private;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
