/*
 * Action replayed later against an InterstitialListeners holder; it may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

interface EventCallback {
    void onEvent(InterstitialListeners listener) throws RemoteException;
}
