package unnamed;

import android.os.SystemClock;

/**
 * The time since the device started, in milliseconds.
 */
public final class SystemClockProvider {
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
