package unnamed;

import android.support.annotation.NonNull;

/**
 * The follow buttons of the rows of an artist's page.
 */
public interface DataCallbacks {
    void onArtistFollowClick(@NonNull ArtistModel artist);

    void onPlaylistFollowClick(@NonNull Playlist playlist);

    void onAlbumFollowClick(@NonNull AlbumModel album);
}
