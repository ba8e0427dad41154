package unnamed;

import java.util.List;

/**
 * Hears the tracks of an artist that an {@link ArtistStore} loads. As a subscription it can be
 * ended: the store then tells it nothing more.
 */
public abstract class TrackObserver implements Subscription {
    volatile boolean disposed;

    public abstract void onTracksLoaded(String artistId, List<Track> tracks);

    public abstract void onLoadFailed();

    @Override
    public void dispose() {
        disposed = true;
    }
}
