/*
 * Records each of the five zzep callbacks it overrides as a matching event in the owning queue's
 * callbacks. The mapping is: a() to ClosedEvent, a(int) to FailedEvent, b() to OpenedEvent, c() to
 * LoadedEvent and d() to LeftAppEvent.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzep;
import com.google.android.gms.internal.zzpk;

final class PooledListener extends zzep.zza {
    final EventQueue owner;

    PooledListener(EventQueue queue) {
        this.owner = queue;
    }

    @Override
    public final void a() throws RemoteException {
        this.owner.callbacks.add(new ClosedEvent());
    }

    @Override
    public final void a(int errorCode) throws RemoteException {
        this.owner.callbacks.add(new FailedEvent(errorCode));
        // Besides queuing the event, a(int) and c() also pass a fixed message to zzpk.a.
        zzpk.a("Pooled interstitial failed to load.");
    }

    @Override
    public final void b() throws RemoteException {
        this.owner.callbacks.add(new OpenedEvent());
    }

    @Override
    public final void c() throws RemoteException {
        this.owner.callbacks.add(new LoadedEvent());
        zzpk.a("Pooled interstitial loaded.");
    }

    @Override
    public final void d() throws RemoteException {
        this.owner.callbacks.add(new LeftAppEvent());
    }
}
