/*
 * Wraps each incoming a(zzgo) call in a DataEvent and adds it to the owning queue's callbacks
 * instead of acting on it at once.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzgo;
import com.google.android.gms.internal.zzgp;

final class DataListener extends zzgp.zza {
    final EventQueue owner;

    DataListener(EventQueue queue) {
        this.owner = queue;
    }

    @Override
    public final void a(zzgo data) throws RemoteException {
        this.owner.callbacks.add(new DataEvent(data));
    }
}
