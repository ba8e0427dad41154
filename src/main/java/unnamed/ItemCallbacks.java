package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A tap on a row of an artist's page: an artist, an album or a playlist opens, a track plays (a
 * track that the user may not pick tells why, see {@link TrackClickListener}).
 */
public interface ItemCallbacks extends TrackClickListener {
    void onArtistClick(@NonNull ArtistModel artist);

    void onAlbumClick(@NonNull AlbumModel album);

    void onPlaylistClick(@NonNull Playlist playlist);

    @Override
    void onTrackClick(@NonNull Track track);

    void onTrackDisabledClick(@NonNull View view, @NonNull Track track);

    @Override
    default void onDisabledTrackClick(@NonNull View view, @NonNull Track track) {
        onTrackDisabledClick(view, track);
    }
}
