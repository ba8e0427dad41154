package unnamed;

import android.util.Log;

import java.util.Set;

/**
 * Records what the user does, for the app's usage statistics. Each event goes to the system log
 * under the tag "Tracker", with the features that were on when the caller gives them.
 */
public final class Tracker {
    private static final String TAG = "Tracker";

    Tracker() {
    }

    public final void trackEvent(String name) {
        Log.i(TAG, name);
    }

    public final void trackEvent(String name, Set<FeatureFlag> features) {
        Log.i(TAG, name + " " + features);
    }
}
