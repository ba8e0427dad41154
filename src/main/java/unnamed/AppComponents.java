package unnamed;

import android.content.Context;

import deezer.android.app.DZMidlet;

/**
 * Reaches the app's shared objects from any context.
 */
public final class AppComponents {
    private AppComponents() {
    }

    public static Preferences getPreferences(Context context) {
        return DZMidlet.from(context).preferences;
    }

    /** The app's shared objects, the same as {@link #getPreferences}. */
    public static Preferences get(Context context) {
        return getPreferences(context);
    }
}
