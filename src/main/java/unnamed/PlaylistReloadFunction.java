/*
 * Loads a playlist's tracks for each hasTracks value. The negated flag is passed to loadTracks
 * along with the id and the loved flag, and each response becomes a Playlist through
 * SongsToPlaylistFunction.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class PlaylistReloadFunction implements Function<Boolean, ObservableSource<Playlist>> {
    final String playlistId;
    final boolean loved;
    final PlaylistPage page;

    PlaylistReloadFunction(PlaylistPage page, String playlistId, boolean loved) {
        this.page = page;
        this.playlistId = playlistId;
        this.loved = loved;
    }

    @Override
    public ObservableSource<Playlist> apply(Boolean performNetworkCall) {
        return page.playlistRepository.loadTracks(playlistId, !performNetworkCall, loved)
                .map(new SongsToPlaylistFunction(this));
    }
}
