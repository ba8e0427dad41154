package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

/**
 * A section of one row that shows in one of the page's states (such as the error row while the
 * page could not be loaded), of the view type whose binder draws it.
 */
public abstract class StateRowSection extends BaseArtistAdapter.Section {
    private final int state;
    @IdRes
    private final int viewType;

    protected StateRowSection(int state, @IdRes int viewType) {
        this.state = state;
        this.viewType = viewType;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == this.state ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return viewType;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return this;
    }
}
