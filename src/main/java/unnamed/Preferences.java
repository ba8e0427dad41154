package unnamed;

/**
 * The app's shared objects, built once at start and handed out through {@link AppComponents}.
 */
public final class Preferences {
    private volatile boolean offline;
    private AppComponent appComponent;
    private SessionStore sessionStore;
    private ConfigStore configStore;
    private DataStore dataStore;
    private Session2 session;
    /** The app's connection state. */
    public final NetworkStatus network = new NetworkStatus(this);

    /** Opens the app's pages from links. */
    public final Navigator getNavigator() {
        return new Navigator();
    }

    /** The user's data as the server last sent it; null until it has. */
    public final UserData getUserData() {
        return getDataStore().userData;
    }

    public final UserSession getUser() {
        return AppConfig.getUser();
    }

    /** Whether the user put the app offline: then requests are not sent to the server. */
    public final boolean isOffline() {
        return offline;
    }

    public final void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * The app component, made from these preferences on first use.
     */
    public final synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new ModuleHolder().preferences(this).build();
        }
        return appComponent;
    }

    public final synchronized SessionStore getSessionStore() {
        if (sessionStore == null) {
            sessionStore = new SessionStore();
        }
        return sessionStore;
    }

    /** The state of the user's session (the same store as {@link #getSessionStore()}). */
    public final SessionStore getSessionState() {
        return getSessionStore();
    }

    public final synchronized ConfigStore getConfigStore() {
        if (configStore == null) {
            configStore = new ConfigStore();
        }
        return configStore;
    }

    public final synchronized DataStore getDataStore() {
        if (dataStore == null) {
            dataStore = new DataStore();
        }
        return dataStore;
    }

    /**
     * The user's session-scoped services.
     */
    public final synchronized Session2 getSession() {
        if (session == null) {
            session = new Session2();
        }
        return session;
    }

    private final Threading threading = new Threading();
    private final ActivityRegistry activityRegistry = new ActivityRegistry();

    /** The threads that streams run their work on. */
    public final Threading getThreading() {
        return threading;
    }

    /** The settings that decide where some links lead. */
    public final AppSettings getAppSettings() {
        return AppSettings.getInstance();
    }

    /** The activities that links open. */
    public final ActivityRegistry getActivityRegistry() {
        return activityRegistry;
    }
}
