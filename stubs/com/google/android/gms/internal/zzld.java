/*
 * Stand-in for an internal value type (an item an ad hands to its item listener) of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

public interface zzld {
}
