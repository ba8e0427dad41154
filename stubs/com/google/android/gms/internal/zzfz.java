/*
 * Stand-in for an internal setting key with its default value of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

public final class zzfz {
    final Object defaultValue;

    zzfz(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
