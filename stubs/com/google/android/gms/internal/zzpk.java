/*
 * Stand-in for an internal logger of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

import android.util.Log;

public final class zzpk {
    private zzpk() {
    }

    /** Logs a warning with its cause. */
    public static void c(String message, Throwable cause) {
        Log.w("Ads", message, cause);
    }

    /** Logs an informational message. */
    public static void a(String message) {
        Log.i("Ads", message);
    }
}
