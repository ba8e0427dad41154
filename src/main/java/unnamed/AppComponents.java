package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import deezer.android.app.DZMidlet;

/**
 * Reaches the app's shared objects from any context.
 */
public final class AppComponents implements Component {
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

    /** Whether the user put the app offline, as it is now. */
    public static OfflineState getOfflineState(Context context) {
        return OfflineState.getInstance();
    }

    /** The same as {@link #from}. */
    public static AppComponents getComponents(Context context) {
        return from(context);
    }

    /** The app's components, as {@link #getIfAvailable}. */
    public static AppComponents from(Context context) {
        return getIfAvailable(context);
    }

    /**
     * The mobile country code of the network the device is on (204 in the Netherlands, 232 in
     * Austria); 0 without a mobile network.
     */
    public int getMobileCountryCode() {
        TelephonyManager telephony = (TelephonyManager) DZMidlet.instance.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        if (operator == null || operator.length() < 3) {
            return 0;
        }
        try {
            return Integer.parseInt(operator.substring(0, 3));
        } catch (NumberFormatException e) {
            return 0;
        }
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
     * The app's usage statistics.
     */
    public Tracker getTracker() {
        return component.getTracker();
    }

    /** The same as {@link #getTracker()}. */
    public Tracker getEventTracker() {
        return getTracker();
    }

    /**
     * The app's shared objects, which the feature managers and the data store are made from.
     */
    public static Preferences getCoreComponent(Context context) {
        return getPreferences(context);
    }

    /**
     * The app's account state (see {@link Preferences#getAppComponent()}).
     */
    public static AppComponent getAppComponent(Context context) {
        return getPreferences(context).getAppComponent();
    }

    /**
     * The user's offline mode.
     */
    public static OfflineSettings offlineSettings(Context context) {
        return AnalyticsContext.getInstance().settings.offlineSettings;
    }

    /** The signed-in user's data as the server sent it. */
    public DataStore dataStore() {
        return component.preferences.getDataStore();
    }

    /** The signed-in user's session-scoped services (player buffer, start-up work). */
    public static Session2 getSession(Context context) {
        return getPreferences(context).getSession();
    }

    /** The signed-in user's session on this device. */
    @Override
    public SessionStore getSession() {
        return component.preferences.getSessionStore();
    }

    /** The checks of tracks the player may play. */
    public Checks checks() {
        return new Checks();
    }

    /** The app's connection state. */
    public NetworkStatus connectivity() {
        return component.preferences.network;
    }

    private final LoaderScheduler loaderScheduler = new LoaderScheduler();

    /** The player's loads of the tracks that come next. */
    public LoaderScheduler loaderScheduler() {
        return loaderScheduler;
    }

    /** The app's settings that links are handled with. */
    public AppSettings getConfig() {
        return component.preferences.getAppSettings();
    }

    /** The state of the session's connection (see {@link AppConfig#getNetworkState()}). */
    public static NetworkState getNetworkState(Context context) {
        return AppConfig.getNetworkState();
    }

    /** The app's components, as {@link #from}. */
    public static AppComponents of(Context context) {
        return from(context);
    }

    /** The app's components for the screen, as {@link #from}. */
    public static AppComponents forActivity(Context activity) {
        return from(activity);
    }

    /** The app's core component (its shared objects), as {@link #getCoreComponent}. */
    public static Preferences coreOf(Context context) {
        return getCoreComponent(context);
    }

    /** Counts the users' content on the server. */
    public ContentService getContentService() {
        return new ContentService();
    }
}
