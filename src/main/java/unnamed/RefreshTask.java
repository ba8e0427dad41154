/*
 * Runs zzw.t().a(); InterstitialRefreshListener posts it with a delay.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzw;

final class RefreshTask implements Runnable {
    @Override
    public final void run() {
        zzw.t().a();
    }
}
