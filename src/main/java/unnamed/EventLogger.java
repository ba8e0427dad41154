package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * The app's log of events for its statistics: each event goes to the system log under the tag
 * "Events".
 */
public final class EventLogger {
    private static final String TAG = "Events";

    public final void log(@NonNull Object event) {
        Log.i(TAG, String.valueOf(event));
    }
}
