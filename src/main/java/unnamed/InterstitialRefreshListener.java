/*
 * Wraps another zzep listener and forwards every call to it unchanged. Before forwarding, a()
 * decides whether to run zzw.t().a(), either at once or after a random delay through RefreshTask.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.internal.zzep;
import com.google.android.gms.internal.zzfz;
import com.google.android.gms.internal.zzgd;
import com.google.android.gms.internal.zzjc;
import com.google.android.gms.internal.zzpo;

import java.util.Random;

final class InterstitialRefreshListener extends zzep.zza {
    private final zzep delegate;

    InterstitialRefreshListener(zzep listener) {
        this.delegate = listener;
    }

    @Override
    public final void a() throws RemoteException {
        zzjc stats = zzjc.a();

        zzfz gds = zzgd.bg;
        float minRatio = (Float) zzw.q().a(gds);

        // A NaN setting makes the comparison false, so the explicit isNaN check lets NaN pass. The
        // cast above also requires the stored value to be a non-null Float.
        boolean ratioCheckPassed = stats.c + stats.b <= stats.d * minRatio
                || Float.isNaN(minRatio);

        if (ratioCheckPassed) {
            zzfz base = zzgd.be;
            zzfz range = zzgd.bf;

            int baseDelay = (Integer) zzw.q().a(base);
            int baseRange = (Integer) zzw.q().a(range);

            // Refresh right away, or after a random delay when one is configured
            if (0 >= baseDelay || 0 > baseRange) {
                zzw.t().a();
            } else {
                // nextInt(baseRange + 1) yields a value from 0 to baseRange. For example, with
                // baseDelay 1000 and baseRange 500, the task runs 1000 to 1500 ms later.
                long delayMs = baseDelay + new Random().nextInt(baseRange + 1);
                zzpo.a.postDelayed(new RefreshTask(), delayMs);
            }
        }

        // This runs whether or not the check passed, so the delegate gets a() on every path that
        // does not throw.
        this.delegate.a();
    }

    @Override
    public final void a(int error) throws RemoteException {
        this.delegate.a(error);
    }

    @Override
    public final void b() throws RemoteException {
        this.delegate.b();
    }

    @Override
    public final void c() throws RemoteException {
        this.delegate.c();
    }

    @Override
    public final void d() throws RemoteException {
        this.delegate.d();
    }
}
