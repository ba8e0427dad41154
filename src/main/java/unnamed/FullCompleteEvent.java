/*
 * Replays FullListener's e() on the fullListener field, and is skipped when that field is null.
 */
package unnamed;

import android.os.RemoteException;

final class FullCompleteEvent implements EventCallback {
    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.fullListener != null) {
            event.fullListener.e();
        }
    }
}
