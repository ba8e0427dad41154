/*
 * Rejects a playlist that the current user doesn't own: throwing a request error inside the stream
 * turns that emission into an error for the subscriber.
 */
package unnamed;

import com.deezer.core.api.error.RequestErrorException;

import io.reactivex.functions.Consumer;

final class PlaylistAccessChecker implements Consumer<Playlist> {
    final PlaylistErrorTransformer outer;

    PlaylistAccessChecker(PlaylistErrorTransformer o) {
        outer = o;
    }

    @Override
    public void accept(Playlist playlist) {
        if (!outer.page.isCurrentUser(playlist)) {
            throw RequestErrorException.from(new AccessError());
        }
    }
}
