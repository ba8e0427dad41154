/*
 * Forwards Custom Tabs service connect and disconnect callbacks to a CustomTabsListener. The
 * listener is held only through a WeakReference, so this connection does not keep it alive. Once
 * the listener has been garbage-collected, both callbacks do nothing. CustomTabsLauncher.bind
 * creates one of these with itself as the listener.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public final class CustomTabsConnection extends CustomTabsServiceConnection {
    /**
     * Re-read on every callback, because the referent may be cleared at any time.
     */
    private WeakReference<CustomTabsListener> listenerRef;

    public CustomTabsConnection(CustomTabsListener customTabsListener) {
        this.listenerRef = new WeakReference<>(customTabsListener);
    }

    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        CustomTabsListener customTabsListener = this.listenerRef.get();
        if (customTabsListener != null) {
            customTabsListener.onClientConnected(customTabsClient);
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        CustomTabsListener customTabsListener = this.listenerRef.get();
        if (customTabsListener != null) {
            customTabsListener.onClientDisconnected();
        }
    }
}
