/*
 * Stores loaded tracks on the creation page and, when the form exists, fills its name with the
 * first track's title, passing null and true for the other two fields.
 */
package unnamed;

import java.util.List;

final class TracksLoadedObserver implements fnt<List<Track>> {
    final PlaylistCreationPage page;

    TracksLoadedObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a(List<Track> loadedTracks) {
        page.tracks = loadedTracks;
        if (page.picker != null) {
            page.picker.fillFields((page.tracks.get(0)).getTitle(), null, true);
        }
    }
}
