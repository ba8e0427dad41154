/*
 * Stand-in for an internal counter set (the interstitial pool's statistics) of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

public final class zzjc {
    private static final zzjc INSTANCE = new zzjc();

    /** Counters compared by the refresh check; with no ads they all stay 0. */
    public int b;
    public int c;
    public int d;

    public static zzjc a() {
        return INSTANCE;
    }
}
