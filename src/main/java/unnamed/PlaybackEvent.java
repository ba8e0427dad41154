package unnamed;

import android.support.annotation.NonNull;

/**
 * A change of the player's playback, as posted to the app's event bus by the player's queue.
 */
public final class PlaybackEvent {
    public enum Type {
        /** Another track of the queue plays now. */
        TRACK_CHANGED,
        /** The same track started, paused or stopped. */
        STATE_CHANGED
    }

    @NonNull
    private final Type type;

    public PlaybackEvent(@NonNull Type type) {
        this.type = type;
    }

    @NonNull
    public final Type getType() {
        return type;
    }
}
