package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Receives the track lists that a {@link LifecycleRegistry} passes on; each callback does nothing
 * until a subscriber overrides the ones it wants.
 */
public abstract class EmptySubscription implements Subscription, PlaylistEvents {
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

    @Override
    public void onPlaylistChanged(Playlist playlist) {
    }

    @Override
    public void onTracksChanged(@NonNull List<Track> tracks, String playlistId, boolean added) {
    }

    @Override
    public void onPlaylistUpdated(Playlist playlist) {
    }

    @Override
    public void onPlaylistRemoved(Playlist playlist) {
    }
}
