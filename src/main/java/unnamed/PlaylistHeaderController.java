package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Loads a playlist's page into its header: ends the refresh and shows the header for what the list
 * now holds, or hides it while the list shows its error.
 */
public final class PlaylistHeaderController extends ItemSource<TrackListAdapter, PlaylistHeader> {
    @NonNull
    private final TrackListAdapter adapter;
    @NonNull
    private final PlaylistHeader header;

    public PlaylistHeaderController(@NonNull TrackListAdapter adapter, @NonNull PlaylistHeader header) {
        this.adapter = adapter;
        this.header = header;
    }

    public final void update(@NonNull HeaderState state) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        header.setVisibility(adapter.getState() == BaseArtistAdapter.STATE_ERROR ? View.GONE : View.VISIBLE);
        header.update(state);
    }
}
