/*
 * Pairs the latest track list and playlist into a PlaylistResult; combineLatest calls it with the
 * newest value of each.
 */
package unnamed;

import java.util.List;

import io.reactivex.functions.BiFunction;

final class ResultCombiner implements BiFunction<List<Track>, Playlist, PlaylistPage.PlaylistResult> {
    final PlaylistPage page;

    ResultCombiner(PlaylistPage page) { this.page = page; }

    @Override
    public PlaylistPage.PlaylistResult apply(List<Track> tracks, Playlist playlist) {
        return new PlaylistPage.PlaylistResult(playlist, tracks);
    }
}
