/*
 * Turns each incoming a() call into a SimpleEvent added to the owning queue's callbacks for later
 * replay.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzeo;

final class SimpleListener extends zzeo.zza {
    final EventQueue owner;

    SimpleListener(EventQueue callbacks) {
        this.owner = callbacks;
    }

    @Override
    public final void a() throws RemoteException {
        this.owner.callbacks.add(new SimpleEvent());
    }
}
