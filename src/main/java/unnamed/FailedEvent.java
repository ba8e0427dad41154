/*
 * Stores the error code from PooledListener.a(int) and replays it on the refreshListener field's
 * a(int); nothing happens when that field is null.
 */
package unnamed;

import android.os.RemoteException;

final class FailedEvent implements EventCallback {
    final int errorCode;

    FailedEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.refreshListener != null) {
            event.refreshListener.a(errorCode);
        }
    }
}
