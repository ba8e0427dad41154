/*
 * Tests that a loaded track list is non-empty; the creation page filters with it before
 * TracksLoadedObserver reads the first track.
 */
package unnamed;

import java.util.List;

final class TracksNonEmptyPredicate implements fnz {
    final PlaylistCreationPage page;

    TracksNonEmptyPredicate(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final boolean a(Object value) {
        List loadedTracks = (List) value;
        return !ListUtils.isEmpty(loadedTracks);
    }
}
