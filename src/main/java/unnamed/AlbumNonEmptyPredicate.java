/*
 * Tests that an album's track list is non-empty; PlaylistCreationPage filters its album load with
 * it before AlbumLoadedObserver stores the tracks.
 */
package unnamed;

final class AlbumNonEmptyPredicate implements fnz {
    final PlaylistCreationPage page;

    AlbumNonEmptyPredicate(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final boolean a(Object value) {
        AlbumModel album = (AlbumModel) value;
        return !ListUtils.isEmpty(album.getTracks());
    }
}
