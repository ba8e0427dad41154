package unnamed;

import deezer.android.app.DZMidlet;

/**
 * Records the screens the user opens, for the app's usage statistics, through the app's
 * {@link Tracker}.
 */
public final class Tracker2 {
    private Tracker2() {
    }

    /** The same as {@link #trackScreen}. */
    public static void track(String screenPath) {
        trackScreen(screenPath);
    }

    /**
     * Does nothing before the app has made its shared objects.
     */
    public static void trackScreen(String screenPath) {
        AppComponents components = DZMidlet.instance == null ? null : AppComponents.getIfAvailable(DZMidlet.instance);
        if (components != null) {
            components.component.getTracker().trackEvent("screen " + screenPath);
        }
    }
}
