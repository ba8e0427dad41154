package unnamed;

import java.util.List;

/**
 * Hears the playlists that a {@link SubscriptionSink} loads for an artist: the playlists, or the
 * failure when they could not be had. As a subscription it can be ended: the sink then tells it
 * nothing more.
 */
public abstract class ArtistObserver implements Subscription {
    volatile boolean disposed;

    /** The artist's top playlists, best first, for the load of the given type. */
    public abstract void onPlaylistsLoaded(String artistId, List<Playlist> response, int type);

    /** The artist's playlists could not be loaded. */
    public abstract void onLoadFailed(String artistId, Failure error);

    @Override
    public void dispose() {
        disposed = true;
    }
}
