package unnamed;

import android.support.annotation.NonNull;

/**
 * The playlists of an artist's page (the public playlists with the artist's tracks).
 */
public final class PlaylistsSection {
    @NonNull
    public final Page<Playlist> playlists;

    public PlaylistsSection(@NonNull Page<Playlist> playlists) {
        this.playlists = playlists;
    }
}
