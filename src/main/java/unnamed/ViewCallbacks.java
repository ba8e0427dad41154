package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The menu buttons of an artist's page: a row's menu, and the page's own entries (its sections,
 * by number).
 */
public interface ViewCallbacks {
    void onArtistMenuClick(@NonNull View view, @NonNull ArtistModel artist);

    void onAlbumMenuClick(@NonNull View view, @NonNull AlbumModel album);

    void onPlaylistMenuClick(@NonNull View view, @NonNull Playlist playlist);

    void onTrackMenuClick(@NonNull View view, @NonNull Track track);

    void onMenuItemSelected(int itemId);

    void onPrepareMenu();
}
