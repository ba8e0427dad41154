/*
 * Pairs one EventCallback with one InterstitialListeners holder and applies the callback when run.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzpk;

final class DispatchTask implements Runnable {
    final EventCallback listener;
    final InterstitialListeners event;

    DispatchTask(EventCallback listener, InterstitialListeners event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void run() {
        // A RemoteException is passed with a fixed message to zzpk.c rather than rethrown, since
        // run cannot throw checked exceptions; unchecked ones still escape.
        try {
            this.listener.onEvent(this.event);
        } catch (RemoteException e) {
            zzpk.c("Could not propagate interstitial ad event.", e);
        }
    }
}
