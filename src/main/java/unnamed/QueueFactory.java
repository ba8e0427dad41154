package unnamed;

import android.support.annotation.Nullable;

/**
 * Rules on what the play queue is made of.
 */
public final class QueueFactory {
    private QueueFactory() {
    }

    /**
     * Content that plays as a queue the user picked (an album, a playlist, chosen tracks), as
     * opposed to a mix, a radio or a live stream, which decide their next track themselves.
     */
    public static boolean isQueueable(@Nullable PlaySource source) {
        return source != null && source.getMixType() == null;
    }
}
