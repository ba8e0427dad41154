package unnamed;

import android.support.customtabs.CustomTabsClient;

/**
 * Told when the browser's tab service is bound (with its client) and when it goes away.
 */
public interface CustomTabsListener {
    void onClientConnected(CustomTabsClient client);

    void onClientDisconnected();
}
