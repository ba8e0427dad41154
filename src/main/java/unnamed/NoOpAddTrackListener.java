/*
 * Implements every AddTrackListener callback with an empty body, so add and remove outcomes
 * reported to it produce no message or other effect.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.sponge.exceptions.SpongeExceptions;

public final class NoOpAddTrackListener implements AddTrackListener {
    @Override
    public final void onTracksAdded(@NonNull Cover playlist) {
    }

    @Override
    public final void onTrackAdded(@NonNull Cover playlist, @NonNull Track track) {
    }

    @Override
    public final void onTracksAddFailed(SpongeExceptions error, @NonNull Cover intendedPlaylist) {
    }

    @Override
    public final void onTrackAddFailed(SpongeExceptions error, @NonNull Cover intendedPlaylist, @NonNull Track trackToAdd) {
    }

    @Override
    public final void onTrackRemoved(@NonNull Cover playlist, @NonNull Track track) {
    }

    @Override
    public final void onTrackRemoveFailed(@NonNull Cover intendedPlaylist, @NonNull Track trackToRemove) {
    }
}
