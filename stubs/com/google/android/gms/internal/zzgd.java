/*
 * Stand-in for an internal table of setting keys of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

public final class zzgd {
    /** Base delay of an interstitial refresh in ms; 0 refreshes at once. */
    public static final zzfz be = new zzfz(0);
    /** Random extra delay range in ms. */
    public static final zzfz bf = new zzfz(0);
    /** Ratio limit of the refresh check; NaN turns the check off. */
    public static final zzfz bg = new zzfz(Float.NaN);

    public zzgd() {
    }

    /**
     * The value of a setting: with no server settings, its default.
     */
    public Object a(zzfz key) {
        return key.defaultValue;
    }
}
