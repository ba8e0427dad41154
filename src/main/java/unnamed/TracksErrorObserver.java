/*
 * On a track load error, clears the stored track load and the tracks, so the next onStart reloads
 * them.
 */
package unnamed;

final class TracksErrorObserver implements fnt<Throwable> {
    final PlaylistCreationPage page;

    TracksErrorObserver(PlaylistCreationPage page) {
        this.page = page;
    }

    @Override
    public final void a(Throwable error) {
        page.tracksObservable = null;
        page.tracks = null;
    }
}
