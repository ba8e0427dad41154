package unnamed;

import android.support.annotation.NonNull;

/**
 * Content for the player to load and play as its new queue: what the request names, from the
 * source it comes from.
 */
public final class PlaybackQueue {
    @NonNull
    final PlayRequest request;
    @NonNull
    final QueueSource source;

    PlaybackQueue(@NonNull PlayRequest request, @NonNull QueueSource source) {
        this.request = request;
        this.source = source;
    }
}
