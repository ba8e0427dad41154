package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Loads an album page's content into its list and its header: the tracks, the header's summary
 * of them, and the header hidden when the album could not be loaded.
 */
public class AlbumMetadata extends ItemSource<HomeAdapter, AlbumSource> {
    @NonNull
    private final HomeAdapter adapter;
    @NonNull
    private final AlbumSource header;

    public AlbumMetadata(@NonNull HomeAdapter adapter, @NonNull AlbumSource header) {
        this.adapter = adapter;
        this.header = header;
    }

    /**
     * The album's tracks are loaded: the refresh ends and the header tells how many.
     */
    public final void setTracks(@NonNull List<? extends Song> tracks) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        adapter.albumsAdapter.hasData = true;
        header.update();
    }

    /**
     * Shows or hides the header (View.GONE when the album could not be loaded).
     */
    public final void setVisibility(int visibility) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        for (AlbumHeroEntry entry : header.binders) {
            entry.headerContainer.setVisibility(visibility);
        }
    }
}
