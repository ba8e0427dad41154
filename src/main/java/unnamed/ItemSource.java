package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Loads a hero page's content into its list adapter (A) and header pictures (H). It is given the
 * page's pull-to-refresh layout, so it can show and end the refresh itself.
 */
public abstract class ItemSource<A, H> {
    @Nullable
    public SwipeRefreshLayout swipeRefresh;
}
