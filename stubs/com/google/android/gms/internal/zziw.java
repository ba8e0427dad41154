/*
 * Stand-in for the mobile-services ads SDK's interstitial pool settings (obfuscated name), which
 * this build can't have: only the members that the app calls: the context and the three objects
 * an ad manager is made with.
 */
package com.google.android.gms.internal;

import android.content.Context;

public final class zziw {
    public final Context a;
    public final Object b;
    public final Object c;
    public final Object d;

    public zziw(Context context, Object adapterCreator, Object versionInfo, Object dependencies) {
        this.a = context;
        this.b = adapterCreator;
        this.c = versionInfo;
        this.d = dependencies;
    }
}
