package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Reaches the app's shared objects from a page or a Fragment through their context.
 */
public final class ComponentFactory {
    private ComponentFactory() {
    }

    @NonNull
    public static Preferences getPreferences(@NonNull Context context) {
        return AppComponents.getPreferences(context);
    }

    @NonNull
    public static AppComponent getAppComponent(@NonNull Context context) {
        return getPreferences(context).getAppComponent();
    }

    /**
     * The same as {@link #getAppComponent}.
     */
    @NonNull
    public static AppComponent fromContext(@NonNull Context context) {
        return getAppComponent(context);
    }

    @NonNull
    public static Session2 getSession(@NonNull Context context) {
        return getPreferences(context).getSession();
    }

    /** The same as {@link #fromContext(Context)}. */
    @NonNull
    public static AppComponent from(@NonNull Context context) {
        return fromContext(context);
    }

    /** The same as {@link #getAppComponent}. */
    @NonNull
    public static AppComponent forContext(@NonNull Context context) {
        return getAppComponent(context);
    }

    /** The signed-in user's services: the same as {@link #getSession}. */
    @NonNull
    public static Session2 userComponentFor(@NonNull Context context) {
        return getSession(context);
    }
}
