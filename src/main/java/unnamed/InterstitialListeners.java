package unnamed;

import com.google.android.gms.internal.zzeo;
import com.google.android.gms.internal.zzep;
import com.google.android.gms.internal.zzev;
import com.google.android.gms.internal.zzgp;
import com.google.android.gms.internal.zzle;
import com.google.android.gms.internal.zznw;

/**
 * The listeners attached to one interstitial ad; an event replays to the one it concerns, and an
 * unset listener drops it.
 */
final class InterstitialListeners {
    zzev appListener;
    zzep refreshListener;
    zznw fullListener;
    zzeo simpleListener;
    zzgp dataListener;
    zzle itemListener;
}
