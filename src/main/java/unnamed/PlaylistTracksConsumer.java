/*
 * Shows the list's total duration and count label in the search header and refreshes it, for each
 * list that playlistTracks emits.
 */
package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

final class PlaylistTracksConsumer implements Consumer<List<Track>> {
    final PlaylistPage page;

    PlaylistTracksConsumer(PlaylistPage page) { this.page = page; }

    @Override
    public void accept(List<Track> tracks) {
        page.searchHeader.durationLabel = TrackStats.totalDuration(tracks);
        page.searchHeader.countLabel = TrackStats.countLabel(tracks.size());
        page.searchHeader.refresh();
    }
}
