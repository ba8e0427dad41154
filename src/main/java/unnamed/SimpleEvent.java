/*
 * Replays SimpleListener's a() on the simpleListener field, and is skipped when that field is
 * null.
 */
package unnamed;

import android.os.RemoteException;

final class SimpleEvent implements EventCallback {
    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.simpleListener != null) {
            event.simpleListener.a();
        }
    }
}
