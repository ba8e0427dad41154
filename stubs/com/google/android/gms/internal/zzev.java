/*
 * Stand-in for an internal listener interface of the mobile-services ads SDK, which this build
 * can't have: only the members that the app calls. Ads are not shown by this build.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

public interface zzev {
    void a(String name, String value) throws RemoteException;

    /**
     * The receiving side of the listener: the SDK hands its callbacks to a subclass.
     */
    abstract class zza implements zzev {
    }
}
