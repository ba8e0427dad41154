package unnamed;

import android.support.annotation.NonNull;

/**
 * The content that the tracks of the player's queue come from (a playlist, an album, an artist's
 * top tracks), as the player shows it and loads it.
 */
public final class TrackQueue {
    @NonNull
    final TrackItem source;

    TrackQueue(@NonNull TrackItem source) {
        this.source = source;
    }

    /**
     * The request that stands for playing this content.
     */
    final PlayRequest toRequest(boolean shuffle) {
        return new PlayRequest(source.id, PlayScope.DEFAULT, "", shuffle, false);
    }
}
