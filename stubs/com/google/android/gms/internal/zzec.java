/*
 * Stand-in for the mobile-services ads SDK's ad request (obfuscated name), which this build can't
 * have: only what the app names.
 */
package com.google.android.gms.internal;

public final class zzec {
}
