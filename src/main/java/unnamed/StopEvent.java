/*
 * Replays FullListener's b() on the fullListener field; nothing happens when that field is null.
 */
package unnamed;

import android.os.RemoteException;

final class StopEvent implements EventCallback {
    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.fullListener != null) {
            event.fullListener.b();
        }
    }
}
