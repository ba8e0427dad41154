/*
 * On an album load error, drops the stored album load and any collected tracks, so the next
 * onStart builds a new load, then hides progress.
 */
package unnamed;

final class AlbumErrorObserver implements fnt<Throwable> {
    final PlaylistCreationPage page;

    AlbumErrorObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a(Throwable error) {
        page.albumObservable = null;
        page.tracks = null;
        page.dismissProgress();
    }
}
