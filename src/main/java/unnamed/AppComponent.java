package unnamed;

/**
 * The app's account state as screens read it. The app makes one, through {@link ModuleHolder},
 * when its {@link Preferences} are first asked for it.
 */
public interface AppComponent {
    /**
     * Whether a user is signed in.
     */
    boolean isLoggedIn();

    /**
     * Whether the user put the app offline.
     */
    boolean isOffline();

    /**
     * The app's usage log.
     */
    EventLogger getEventLogger();

    /**
     * Whether the device has a network connection.
     */
    default boolean isOnline() {
        return ConnectionManager.isOnline();
    }

    /**
     * Whether the app can act for a user: someone is signed in.
     */
    boolean isReady();

    /**
     * Hands the receiver whether the app can act for a user ({@link #isReady()}), at once; the
     * subscription ends the hand-over.
     */
    default Subscription subscribe(final Callback2<Boolean> receiver) {
        receiver.onChanged(isReady());
        return new Subscription() {
            @Override
            public void dispose() {
            }
        };
    }

    /**
     * Whether the device has no network at all.
     */
    boolean hasNoNetwork();

    /**
     * Puts the app offline, or back online.
     */
    void setOffline(boolean offline);
}
