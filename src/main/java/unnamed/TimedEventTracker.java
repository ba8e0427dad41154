package unnamed;

import android.os.SystemClock;

/**
 * Records events that last (a message on screen): the event is recorded when it ends, with how long
 * it lasted.
 */
public final class TimedEventTracker {
    private TimedEventTracker() {
    }

    /**
     * Starts the event; disposing of the subscription ends it and records it once.
     */
    public static Subscription start(final String name, final String origin) {
        final long start = SystemClock.elapsedRealtime();
        return new Subscription() {
            private boolean ended;

            @Override
            public synchronized void dispose() {
                if (!ended) {
                    ended = true;
                    Analytics.logOriginEvent(name + " duration=" + (SystemClock.elapsedRealtime() - start) + "ms", origin);
                }
            }
        };
    }
}
