/*
 * Stores a loaded album's track list on the creation page, where onSave later copies it into the
 * new playlist.
 */
package unnamed;

import java.util.List;

final class AlbumLoadedObserver implements fnt<AlbumModel> {
    final PlaylistCreationPage page;

    AlbumLoadedObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a(AlbumModel album) {
        List albumTracks = album.getTracks();
        page.tracks = albumTracks;
    }
}
