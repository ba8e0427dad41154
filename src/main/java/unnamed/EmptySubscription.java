package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Receives the track lists that a {@link LifecycleRegistry} passes on; each callback does nothing
 * until a subscriber overrides the ones it wants.
 */
public abstract class EmptySubscription implements Subscription {
    /**
     * Nothing runs for an empty subscription, so there is nothing to end.
     */
    @Override
    public void dispose() {
    }

    /**
     * Tracks that arrived from the source with this id.
     */
    public void dispatchItems(@NonNull List<Track> items, String sourceId) {
    }

    /**
     * The same, with the flag that the source sent along.
     */
    public void dispatchItemsFlagged(@NonNull List<Track> items, String sourceId, boolean flag) {
    }

    /** The user's playlists, as the registry loaded them ({@link LifecycleRegistry#load}). */
    public void onPlaylistsLoaded(List<Playlist> playlists) {
    }

    /** The registry could not load them. */
    public void onFailure() {
    }
}
