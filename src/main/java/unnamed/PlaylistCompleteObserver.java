/*
 * Clears the shared static playlist cache and hides progress; PlaylistCreationPage passes it as
 * the playlist subscription's third handler.
 */
package unnamed;

final class PlaylistCompleteObserver implements fnn {
    final PlaylistCreationPage page;

    PlaylistCompleteObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a() {
        PlaylistCreationPage.playlistCache = null;
        page.dismissProgress();
    }
}
