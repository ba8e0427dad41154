/*
 * Stores a loaded playlist's tracks on the creation page, so onSave copies them into the new
 * playlist.
 */
package unnamed;

import java.util.List;

final class PlaylistLoadedObserver implements fnt<Playlist> {
    final PlaylistCreationPage page;

    PlaylistLoadedObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a(Playlist playlist) {
        List playlistTracks = playlist.getTracks();
        page.tracks = playlistTracks;
    }
}
