/*
 * Wraps each incoming a(zzld) call in an ItemEvent and adds it to the owning queue's callbacks for
 * later replay.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzld;
import com.google.android.gms.internal.zzle;

final class ItemListener extends zzle.zza {
    final EventQueue owner;

    ItemListener(EventQueue queue) {
        this.owner = queue;
    }

    @Override
    public final void a(zzld item) throws RemoteException {
        this.owner.callbacks.add(new ItemEvent(item));
    }
}
