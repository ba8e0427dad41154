/*
 * Stand-in for the mobile-services ads SDK's interstitial ad manager (obfuscated name), which this
 * build can't have: only the members that the app calls. The ad network can't be reached: a load
 * is taken and fails at once with "no fill" (code 3), told to the ad listener.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.zzec;
import com.google.android.gms.internal.zzeg;
import com.google.android.gms.internal.zzeo;
import com.google.android.gms.internal.zzep;
import com.google.android.gms.internal.zzev;
import com.google.android.gms.internal.zzgp;
import com.google.android.gms.internal.zzle;
import com.google.android.gms.internal.zznw;

public final class zzm {
    private static final int ERROR_NO_FILL = 3;

    private zzep adListener;

    public zzm(Context context, zzeg adSize, String adUnitId, Object adapterCreator, Object versionInfo,
               Object dependencies) {
    }

    public void a(zzep listener) {
        adListener = listener;
    }

    public void a(zzev listener) {
    }

    public void a(zzle listener) {
    }

    public void a(zzgp listener) {
    }

    public void a(zzeo listener) {
    }

    public void a(zznw listener) {
    }

    /** Loads an ad for the request; true when the request was taken. */
    public boolean a(zzec request) {
        if (adListener != null) {
            try {
                adListener.a(ERROR_NO_FILL);
            } catch (RemoteException e) {
                return false;
            }
        }
        return true;
    }
}
