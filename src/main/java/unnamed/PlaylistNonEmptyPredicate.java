/*
 * Tests that a loaded playlist has a non-empty track list; PlaylistCreationPage filters its
 * playlist load with it.
 */
package unnamed;

final class PlaylistNonEmptyPredicate implements fnz {
    final PlaylistCreationPage page;

    PlaylistNonEmptyPredicate(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final boolean a(Object value) {
        Playlist playlist = (Playlist) value;
        return !ListUtils.isEmpty(playlist.getTracks());
    }
}
