/*
 * Holds the zznt passed to FullListener.a(zznt) and later passes that same object to
 * fullListener.a, doing nothing if fullListener is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zznt;

final class FullRewardEvent implements EventCallback {
    final zznt reward;

    FullRewardEvent(zznt reward) {
        this.reward = reward;
    }

    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.fullListener != null) {
            event.fullListener.a(this.reward);
        }
    }
}
