package unnamed;

import deezer.android.app.DZMidlet;

/**
 * Named events for the app's usage statistics, sent through the app's {@link Tracker}.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * Does nothing before the app has made its shared objects.
     */
    public static void logEvent(String name) {
        AppComponents components = DZMidlet.instance == null ? null : AppComponents.getIfAvailable(DZMidlet.instance);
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
