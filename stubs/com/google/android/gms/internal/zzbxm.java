/*
 * Stand-in for an internal output buffer of the mobile-services SDK (its small protocol-buffer runtime),
 * which this build can't have: only the members that the app calls.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class zzbxm {
    private final byte[] buffer;
    private int position;

    private zzbxm(byte[] buffer) {
        this.buffer = buffer;
    }

    /** Writes into the whole of the given array. */
    public static zzbxm a(byte[] buffer) {
        return new zzbxm(buffer);
    }

    /** The encoded size of an unsigned varint: 7 bits per byte. */
    public static int g(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }

    /** Writes an unsigned varint, low 7 bits first, with the high bit set on all but the last. */
    public void f(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        put((byte) value);
    }

    /** Writes the bytes as they stand. */
    public void c(byte[] bytes) throws IOException {
        if (buffer.length - position < bytes.length) {
            throw new IOException("Out of space: " + position + " of " + buffer.length + " used");
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void put(byte b) throws IOException {
        if (position == buffer.length) {
            throw new IOException("Out of space: " + position + " of " + buffer.length + " used");
        }
        buffer[position++] = b;
    }
}
