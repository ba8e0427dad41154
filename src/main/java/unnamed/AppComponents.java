package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import deezer.android.app.DZMidlet;

/**
 * Reaches the app's shared objects from any context.
 */
public final class AppComponents {
    private static AppComponents available;

    /** The app-wide component, made from the app's preferences. */
    public final DiComponent component;

    private AppComponents(DiComponent component) {
        this.component = component;
    }

    public static Preferences getPreferences(Context context) {
        return DZMidlet.from(context).preferences;
    }

    public static Preferences get(Context context) {
        return getPreferences(context);
    }

    /**
     * The app's components, or null while the app has not made its shared objects yet (before
     * its start, or in a context of another application).
     */
    @Nullable
    public static synchronized AppComponents getIfAvailable(Context context) {
        Context app = context.getApplicationContext();
        Preferences preferences = app instanceof DZMidlet ? ((DZMidlet) app).preferences : null;
        if (preferences == null) {
            return null;
        }
        if (available == null || available.component.preferences != preferences) {
            available = new AppComponents(DiComponentBuilder.builder().preferences(preferences).build());
        }
        return available;
    }

    /**
     * The app's shared objects, which the feature managers and the data store are made from.
     */
    public static Preferences getCoreComponent(Context context) {
        return getPreferences(context);
    }
}
