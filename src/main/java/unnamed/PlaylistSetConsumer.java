/*
 * Stores each loaded playlist as the page's current playlist before the ownership check and
 * PlaylistLoadedConsumer see it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PlaylistSetConsumer implements Consumer<Playlist> {
    final PlaylistPage page;

    PlaylistSetConsumer(PlaylistPage page) { this.page = page; }

    @Override
    public void accept(Playlist playlist) {
        page.playlist = playlist;
    }
}
