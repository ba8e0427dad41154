/*
 * Replays PooledListener's c() on the refreshListener field, and is skipped when that field is
 * null.
 */
package unnamed;

import android.os.RemoteException;

final class LoadedEvent implements EventCallback {
    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.refreshListener != null) {
            event.refreshListener.c();
        }
    }
}
