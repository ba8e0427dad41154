/*
 * Stand-in for an internal service locator of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.zzgd;

public final class zzw {
    private static final zzgd SETTINGS = new zzgd();
    private static final Refresher REFRESHER = new Refresher();
    private static final Clock CLOCK = new Clock();

    private zzw() {
    }

    /** The ad settings. */
    public static zzgd q() {
        return SETTINGS;
    }

    /** The SDK's clock. */
    public static Clock k() {
        return CLOCK;
    }

    /** The interstitial pool's refresher. */
    public static Refresher t() {
        return REFRESHER;
    }

    /**
     * Refills the interstitial pool; there are no ads to load, so it has nothing to do.
     */
    public static final class Refresher {
        public void a() {
        }
    }

    /**
     * The wall clock.
     */
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
