package unnamed;

/**
 * The app's connection as it was when asked: whether the user put the app offline, and whether
 * the device has a network.
 */
public final class AppState {
    /** The user put the app offline (only downloaded music). */
    public final boolean offlineMode;
    private final boolean airplaneMode;
    private final boolean connected;

    AppState(boolean offlineMode, boolean airplaneMode, boolean connected) {
        this.offlineMode = offlineMode;
        this.airplaneMode = airplaneMode;
        this.connected = connected;
    }

    /**
     * The app may talk to the server: the device has a network and the app is not offline.
     */
    public boolean isOnline() {
        return connected && !offlineMode;
    }

    /**
     * Flight mode is why the device has no network (with flight mode on and Wi-Fi back on, the
     * device is connected and this is false).
     */
    public boolean isAirplaneMode() {
        return airplaneMode && !connected;
    }

    /**
     * The device has no network.
     */
    public boolean isDisconnected() {
        return !connected;
    }
}
