/*
 * Turns a tracks response into a Playlist using a PlaylistResponseMapper built from the reload
 * function's playlist id.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class SongsToPlaylistFunction implements Function<Response, Playlist> {
    final PlaylistReloadFunction outer;

    SongsToPlaylistFunction(PlaylistReloadFunction o) { outer = o; }

    @Override
    public Playlist apply(Response response) {
        return new PlaylistResponseMapper(outer.playlistId).a(response);
    }
}
