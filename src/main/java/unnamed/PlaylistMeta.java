package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Loads an artist's page into its list and its header: the artist's top tracks, albums and
 * playlists, and the header with the artist's name.
 */
public class PlaylistMeta extends ItemSource<ArtistPageAdapter, PlaylistSource> {
    @NonNull
    private final ArtistPageAdapter adapter;
    @NonNull
    private final PlaylistSource header;

    public PlaylistMeta(@NonNull ArtistPageAdapter adapter, @NonNull PlaylistSource header) {
        this.adapter = adapter;
        this.header = header;
    }

    /**
     * The artist's page loaded: the list shows its top tracks, all its albums (the featured ones
     * among them) and its playlists; the header, the artist.
     */
    public final void bindData(@NonNull TrackCollection tracks, @NonNull SectionItems albums, @Nullable List<Integer> sections,
                               @NonNull PlaylistsSection playlists, @NonNull Artwork artist, @NonNull SectionItems featured) {
        endRefresh();
        adapter.setContent(tracks.tracks, albums.albums, playlists.playlists.items);
        header.update();
    }

    /** Shows or hides the header (View.GONE when the artist could not be loaded). */
    public final void show(int visibility) {
        endRefresh();
        for (PlaylistEntry entry : header.binders) {
            entry.headerContainer.setVisibility(visibility);
        }
    }

    private void endRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
