package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.sponge.exceptions.SpongeExceptions;

/**
 * Told the outcome of adding tracks to a playlist (or the favourites) and of removing one, so the
 * user can be shown what happened.
 */
public interface AddTrackListener {
    void onTracksAdded(@NonNull Cover playlist);

    void onTrackAdded(@NonNull Cover playlist, @NonNull Track track);

    void onTracksAddFailed(SpongeExceptions error, @NonNull Cover intendedPlaylist);

    void onTrackAddFailed(SpongeExceptions error, @NonNull Cover intendedPlaylist, @NonNull Track trackToAdd);

    void onTrackRemoved(@NonNull Cover playlist, @NonNull Track track);

    void onTrackRemoveFailed(@NonNull Cover intendedPlaylist, @NonNull Track trackToRemove);
}
