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

    /**
     * The screen's fragment kept under the tag; the given one is added under it when the screen
     * has none yet.
     */
    @NonNull
    public static <F extends android.support.v4.app.Fragment> F create(@NonNull android.support.v4.app.FragmentActivity activity,
                                                                      @NonNull String tag, @NonNull F fragment) {
        android.support.v4.app.FragmentManager manager = activity.getSupportFragmentManager();
        F kept = (F) manager.findFragmentByTag(tag);
        if (kept != null) {
            return kept;
        }
        manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        return fragment;
    }
}
