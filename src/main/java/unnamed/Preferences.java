package unnamed;

/**
 * The app's shared objects, built once at start and handed out through {@link AppComponents}.
 */
public final class Preferences {
    private volatile boolean offline;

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
}
