/*
 * Gives HeroHeaderConfig its concrete types, with itself as the last type argument. The
 * constructor forwards all seven arguments unchanged to the superclass, and the class keeps no
 * state of its own.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class PlaylistSwipePresenter extends HeroHeaderConfig<ArtistPageAdapter, PlaylistSource, PlaylistEntry, PlaylistMeta, PlaylistSwipePresenter> {
    public PlaylistSwipePresenter(@NonNull ArtistPageAdapter adapter, @NonNull PlaylistSource source, @NonNull PlaylistMeta metadata,
                                  @NonNull MediaListener mediaListener, @NonNull ButtonListAdapter buttonAdapter,
                                  @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener, @NonNull SearchController searchController) {
        super(adapter, source, metadata, mediaListener, buttonAdapter, refreshListener, searchController);
    }
}
