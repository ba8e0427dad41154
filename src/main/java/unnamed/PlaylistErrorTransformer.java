/*
 * Adds the ownership check to the page's playlist stream, so each emitted playlist passes through
 * PlaylistAccessChecker before it reaches the subscriber.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class PlaylistErrorTransformer implements ObservableTransformer<Playlist, Playlist> {
    final PlaylistPage page;

    PlaylistErrorTransformer(PlaylistPage page) { this.page = page; }

    @Override
    public ObservableSource<Playlist> apply(Observable<Playlist> upstream) {
        return upstream.doOnNext(new PlaylistAccessChecker(this));
    }
}
