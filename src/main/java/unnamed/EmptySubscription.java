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

    /** The user's playlists, as the registry loaded them ({@link LifecycleRegistry#load}). */
    public void onPlaylistsLoaded(List<Playlist> playlists) {
    }

    /** The registry could not load them. */
    public void onFailure() {
    }

    /** The playlists could not be loaded (the playlist manager's form of {@link #onFailure}). */
    public void onPlaylistError() {
    }

    /** The playlist is among the user's favourites now ({@link PlaylistManager}). */
    public void onPlaylistAdded(Playlist playlist) {
    }

    /** The playlist is no longer among the user's favourites. */
    @Override
    public void onPlaylistRemoved(Playlist playlist) {
    }

    @Override
    public void onPlaylistUpdated(Playlist playlist) {
    }

    @Override
    public void onPlaylistChanged(Playlist playlist) {
    }

    @Override
    public void onTracksChanged(@NonNull List<Track> tracks, String playlistId, boolean added) {
    }

    /** Tracks were added to a playlist, in the state that the playlist now is. */
    public void onTracksAdded(@NonNull List<Track> tracks, String playlistStatus) {
    }

    public void onTracksAddFinished(@NonNull List<Track> tracks, String playlistStatus, boolean playing) {
    }
}
