/*
 * Stand-in for an internal message base class of the mobile-services SDK (its small protocol-buffer runtime),
 * which this build can't have: only the members that the app calls.
 */
package com.google.android.gms.internal;

public abstract class zzbxt implements Cloneable {
    @Override
    public zzbxt clone() throws CloneNotSupportedException {
        return (zzbxt) super.clone();
    }
}
