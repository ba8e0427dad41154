package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A press and hold on a row of an artist's page: the item's menu, or a track's preview; whether
 * the page took it.
 */
public interface ClickCallbacks {
    boolean onArtistLongClick(@NonNull View view, @NonNull ArtistModel artist);

    boolean onAlbumLongClick(@NonNull View view, @NonNull AlbumModel album);

    boolean onPlaylistLongClick(@NonNull View view, @NonNull Playlist playlist);

    boolean onTrackLongClick(@NonNull View view, @NonNull Track track);
}
