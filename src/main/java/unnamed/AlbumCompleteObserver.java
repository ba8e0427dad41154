/*
 * Clears the page's stored album load and hides its progress; PlaylistCreationPage passes it as
 * the album subscription's third handler.
 */
package unnamed;

final class AlbumCompleteObserver implements fnn {
    final PlaylistCreationPage page;

    AlbumCompleteObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a() {
        page.albumObservable = null;
        page.dismissProgress();
    }
}
