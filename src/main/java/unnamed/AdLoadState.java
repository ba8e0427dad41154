/*
 * Holds one load attempt. The constructor builds a zzm loader from a zziw result and the owner's
 * ad unit id. It then hands the loader six listener wrappers that all feed one fresh EventQueue.
 * startLoading runs the load once, using this object's config or the owner's default, and records
 * the outcome and the time.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.internal.zzm;
import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.internal.zzec;
import com.google.android.gms.internal.zzeg;
import com.google.android.gms.internal.zziw;
import com.google.android.gms.internal.zziz;

public final class AdLoadState {
    public zzm loader;
    @Nullable public zzec config;
    public boolean started;
    public boolean valid;
    public EventQueue callbacks;
    public long loadTime;

    final AdLoader owner;

    public AdLoadState(AdLoader owner, zziw result) {
        this.owner = owner;

        this.loader = new zzm(
                result.a.getApplicationContext(),
                new zzeg(),
                owner.adUnitId,
                result.b,
                result.c,
                result.d
        );

        this.callbacks = new EventQueue();

        // Every wrapper gets the same EventQueue, so callbacks of every listener type land in one
        // shared queue.
        zzm loader = this.loader;
        EventQueue callbacks = this.callbacks;
        loader.a(new PooledListener(callbacks));
        loader.a(new AppEventListener(callbacks));
        loader.a(new ItemListener(callbacks));
        loader.a(new DataListener(callbacks));
        loader.a(new SimpleListener(callbacks));
        loader.a(new FullListener(callbacks));
    }

    public AdLoadState(AdLoader owner, zziw result, zzec config) {
        this(owner, result);
        this.config = config;
    }

    public final boolean startLoading() {
        // Only the first call does any work; a repeat returns false and leaves valid, loadTime and
        // the loader untouched.
        if (this.started) {
            return false;
        }

        zzec adConfig = this.config != null
                ? this.config : this.owner.defaultConfig;

        this.valid = this.loader.a(zziz.b(adConfig));
        this.started = true;
        this.loadTime = zzw.k().currentTimeMillis();

        return true;
    }
}
