/*
 * Stand-in for the mobile-services ads SDK's interstitial pool helpers (obfuscated name), which
 * this build can't have: only the members that the app calls.
 */
package com.google.android.gms.internal;

public final class zziz {
    private zziz() {
    }

    /** The request as the pool sends it; a missing one becomes an empty request. */
    public static zzec b(zzec request) {
        return request != null ? request : new zzec();
    }
}
