/*
 * Keeps the code passed to FullListener.a(int) and later calls fullListener.a(int) with it, or
 * does nothing when fullListener is null.
 */
package unnamed;

import android.os.RemoteException;

final class FullErrorEvent implements EventCallback {
    final int errorCode;

    FullErrorEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.fullListener != null) {
            event.fullListener.a(this.errorCode);
        }
    }
}
