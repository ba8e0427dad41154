package unnamed;

import deezer.android.app.DZMidlet;

/**
 * Whether the app can reach the server: not when the user put it offline or the device has no
 * network.
 */
public final class NetworkMonitor {
    public final boolean isOffline() {
        AppComponent component = AppComponents.getPreferences(DZMidlet.appContext).getAppComponent();
        return component.isOffline() || component.hasNoNetwork();
    }
}
