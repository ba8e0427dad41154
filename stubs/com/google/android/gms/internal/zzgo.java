/*
 * Stand-in for an internal value type (the data an ad hands to its data listener) of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

public interface zzgo {
}
