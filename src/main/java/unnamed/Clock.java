package unnamed;

import android.os.SystemClock;

/**
 * The time in milliseconds on the clock that handlers delay work by: time since the device
 * started, not counting deep sleep; and whether the device's account provider's services are
 * there for the screens' components (see {@link FragmentCacheComponent}).
 */
public final class Clock {
    public static long now() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Whether the device has the account provider's services in a version that this app's
     * client works with (without them, a screen gets no account provider's sign-in).
     */
    public static boolean isAvailable() {
        return com.google.android.gms.common.GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(deezer.android.app.DZMidlet.appContext)
                == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }
}
