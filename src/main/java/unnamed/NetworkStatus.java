package unnamed;

import android.content.Context;
import android.provider.Settings;

import deezer.android.app.DZMidlet;

/**
 * Tells the app's connection state: the device's network and flight mode, and the user's offline
 * mode kept by the app's {@link Preferences}.
 */
public final class NetworkStatus {
    private final Preferences preferences;

    NetworkStatus(Preferences preferences) {
        this.preferences = preferences;
    }

    /** Whether the app can reach the server now: a connection, and not put offline. */
    public boolean isConnected() {
        return getState().isOnline();
    }

    /**
     * The state now; each call reads it again.
     */
    public AppState getState() {
        Context context = DZMidlet.instance;
        boolean airplaneMode = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        return new AppState(preferences.isOffline(), airplaneMode, ConnectivityHelper.isOnline(context));
    }
}
