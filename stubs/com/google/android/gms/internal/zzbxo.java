/*
 * Stand-in for an internal extension descriptor of the mobile-services SDK (its small protocol-buffer runtime),
 * which this build can't have: only the members that the app calls.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public abstract class zzbxo<M, T> {
    /** The value's class; an array class for repeated extensions. */
    public final Class<T> b;

    protected zzbxo(Class<T> type) {
        this.b = type;
    }

    /** The encoded size of a value. */
    public abstract int a(Object value);

    /** Writes a value with its tags. */
    public abstract void a(Object value, zzbxm output) throws IOException;
}
