/*
 * Carries the zzgo given to DataListener.a and later passes it to the dataListener field, doing
 * nothing when that field is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzgo;

final class DataEvent implements EventCallback {
    final zzgo data;

    DataEvent(zzgo data) {
        this.data = data;
    }

    @Override
    public final void onEvent(InterstitialListeners event) throws RemoteException {
        if (event.dataListener != null) {
            event.dataListener.a(this.data);
        }
    }
}
