/*
 * Gives HeroHeaderConfig its concrete types, with itself as the last type argument. The
 * constructor passes seven collaborators straight to the superclass and keeps an AlbumHeader of
 * its own.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class AlbumSwipePresenter extends HeroHeaderConfig<HomeAdapter, AlbumSource, AlbumHeroEntry, AlbumMetadata, AlbumSwipePresenter> {
    @NonNull
    public final AlbumHeader header;

    public AlbumSwipePresenter(@NonNull HomeAdapter adapter, @NonNull AlbumSource source, @NonNull AlbumMetadata metadata,
                               @NonNull MediaListener mediaListener, @NonNull ButtonListAdapter buttonAdapter,
                               @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener, @NonNull SearchController searchController, @NonNull AlbumHeader header) {
        super(adapter, source, metadata, mediaListener, buttonAdapter, refreshListener, searchController);
        this.header = header;
    }
}
