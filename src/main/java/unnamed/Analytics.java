package unnamed;

import deezer.android.app.DZMidlet;

/**
 * Records the user's actions for the app's usage statistics, through the app's {@link Tracker}.
 * Before the app has made its shared objects nothing is recorded.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String name) {
        AppComponents components = AppComponents.getIfAvailable(DZMidlet.instance);
        if (components != null) {
            components.component.getTracker().trackEvent(name);
        }
    }

    /**
     * An event together with the place in the app it came from.
     */
    public static void logOriginEvent(String name, String origin) {
        logEvent(name + " origin=" + origin);
    }
}
