/*
 * Stand-in for an internal main-thread handler holder of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class zzpo {
    /** Posts to the main thread. */
    public static final Handler a = new Handler(Looper.getMainLooper());

    private zzpo() {
    }
}
