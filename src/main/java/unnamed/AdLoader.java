package unnamed;

import android.support.annotation.Nullable;

import com.google.android.gms.internal.zzec;

/**
 * An ad unit that interstitials are loaded for: its id, and the request sent when a load
 * ({@link AdLoadState}) brings none of its own.
 */
public final class AdLoader {
    final String adUnitId;
    @Nullable
    final zzec defaultConfig;

    public AdLoader(String adUnitId, @Nullable zzec defaultConfig) {
        this.adUnitId = adUnitId;
        this.defaultConfig = defaultConfig;
    }
}
