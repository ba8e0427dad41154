package unnamed;

import android.content.Context;

/**
 * Whether a request may use the network that the device is on now.
 */
public final class NetworkPolicy {
    private NetworkPolicy() {
    }

    /**
     * True when the device has a network of a kind that both the app's configuration and the
     * user's settings allow.
     */
    public static boolean isAllowed(Context context, NetworkSettings config, NetworkSettings settings) {
        boolean wifi = config.wifiAllowed && settings.wifiAllowed;
        boolean mobile = config.mobileAllowed && settings.mobileAllowed;
        return ConnectionManager.getConnectionType(wifi, mobile) != ConnectionManager.TYPE_NONE;
    }
}
