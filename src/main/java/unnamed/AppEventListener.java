/*
 * Turns each a(name, value) call into an AppEvent added to the owning queue's callbacks, so the
 * pair can be replayed later.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzev;

final class AppEventListener extends zzev.zza {
    final EventQueue owner;

    AppEventListener(EventQueue queue) {
        this.owner = queue;
    }

    @Override
    public final void a(String name, String value) throws RemoteException {
        this.owner.callbacks.add(new AppEvent(name, value));
    }
}
