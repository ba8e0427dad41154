/*
 * Turns each of its seven overridden callbacks into an event added to the owning queue's
 * callbacks, and calls nothing else. Each event later calls the same method, with the same
 * argument, on the fullListener field. The mapping is: a() to StartEvent, a(int) to
 * FullErrorEvent, a(zznt) to FullRewardEvent, b() to StopEvent, c() to FullPauseEvent, d() to
 * FullResumeEvent and e() to FullCompleteEvent.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zznt;
import com.google.android.gms.internal.zznw;

final class FullListener extends zznw.zza {
    final EventQueue owner;

    FullListener(EventQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void a() throws RemoteException {
        this.owner.callbacks.add(new StartEvent());
    }

    @Override
    public final void a(int error) throws RemoteException {
        this.owner.callbacks.add(new FullErrorEvent(error));
    }

    @Override
    public final void a(zznt reward) throws RemoteException {
        this.owner.callbacks.add(new FullRewardEvent(reward));
    }

    @Override
    public final void b() throws RemoteException {
        this.owner.callbacks.add(new StopEvent());
    }

    @Override
    public final void c() throws RemoteException {
        this.owner.callbacks.add(new FullPauseEvent());
    }

    @Override
    public final void d() throws RemoteException {
        this.owner.callbacks.add(new FullResumeEvent());
    }

    @Override
    public final void e() throws RemoteException {
        this.owner.callbacks.add(new FullCompleteEvent());
    }
}
