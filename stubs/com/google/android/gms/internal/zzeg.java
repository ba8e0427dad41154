/*
 * Stand-in for the mobile-services ads SDK's ad size (obfuscated name), which this build can't
 * have: only what the app names. The no-argument one is the interstitial (full screen) size.
 */
package com.google.android.gms.internal;

public final class zzeg {
}
