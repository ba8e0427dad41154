/*
 * On a playlist load error, drops the shared static cache and the collected tracks so the next
 * onStart reloads, then hides progress.
 */
package unnamed;

final class PlaylistErrorObserver implements fnt<Throwable> {
    final PlaylistCreationPage page;

    PlaylistErrorObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a(Throwable error) {
        PlaylistCreationPage.playlistCache = null;
        page.tracks = null;
        page.dismissProgress();
    }
}
