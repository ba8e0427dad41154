/*
 * Reports a failed delete from DeleteTracksTask with the remove-failed message naming the
 * playlist; unlike a success, the activity stays open.
 */
package unnamed;

final class RemoveFailedObserver implements fnt<Throwable> {
    final PlaylistEditPage page;
    final Cover playlist;

    RemoveFailedObserver(PlaylistEditPage page, Cover playlist) {
        this.page = page;
        this.playlist = playlist;
    }

    @Override
    public final void a(Throwable error) {
        ButtonLabels.showMessage(Strings.getString("toast.library.playlist.remove.failed", new Object[]{playlist.getTitle()}),
                                 false);
    }
}
