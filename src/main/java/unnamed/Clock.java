package unnamed;

import android.os.SystemClock;

/**
 * The time in milliseconds on the clock that handlers delay work by: time since the device
 * started, not counting deep sleep.
 */
public final class Clock {
    public static long now() {
        return SystemClock.uptimeMillis();
    }
}
