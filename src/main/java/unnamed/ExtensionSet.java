/*
 * Holds one field's payload in one of two forms: raw TaggedBytes entries, or a single value paired
 * with the zzbxo codec that sizes and writes it. When value is non-null it takes precedence over
 * entries in computeSize and writeTo. Otherwise each entry is written as its tag through f,
 * followed by its bytes through c. toBytes relies on computeSize and writeTo agreeing, and equals,
 * hashCode and clone are built on these pieces.
 */
package unnamed;

import com.google.android.gms.internal.zzbxm;
import com.google.android.gms.internal.zzbxo;
import com.google.android.gms.internal.zzbxt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExtensionSet implements Cloneable {
    /**
     * Entries are kept in insertion order, which is the order writeTo emits them. The list may be
     * null, and equals then falls back to comparing serialized bytes.
     */
    public List<TaggedBytes> entries = new ArrayList<>();

    private zzbxo<?, ?> codec;
    private Object value;

    private byte[] toBytes() throws IOException {
        // The buffer is sized exactly by computeSize, so writeTo must not produce more bytes than
        // that.
        byte[] bytes = new byte[computeSize()];
        writeTo(zzbxm.a(bytes));
        return bytes;
    }

    private ExtensionSet deepCopy() {
        ExtensionSet copy = new ExtensionSet();

        try {
            // The codec reference is shared, and the new entries list holds the same TaggedBytes
            // objects, so their data arrays are shared too.
            copy.codec = codec;
            if (entries == null) {
                copy.entries = null;
            } else {
                copy.entries.addAll(entries);
            }

            // Only the value is copied deeply: arrays are cloned, and nested byte arrays and zzbxt
            // arrays are cloned element by element. A single zzbxt is cloned itself.
            if (value != null) {
                if (value instanceof zzbxt) {
                    copy.value = ((zzbxt) value).clone();
                } else if (value instanceof byte[]) {
                    copy.value = ((byte[]) value).clone();
                } else if (value instanceof byte[][]) {
                    byte[][] sourceValue = (byte[][]) value;
                    byte[][] destValue = new byte[sourceValue.length][];
                    copy.value = destValue;
                    for (int i = 0; i < sourceValue.length; i++) {
                        destValue[i] = sourceValue[i].clone();
                    }
                } else if (value instanceof boolean[]) {
                    copy.value = ((boolean[]) value).clone();
                } else if (value instanceof int[]) {
                    copy.value = ((int[]) value).clone();
                } else if (value instanceof long[]) {
                    copy.value = ((long[]) value).clone();
                } else if (value instanceof float[]) {
                    copy.value = ((float[]) value).clone();
                } else if (value instanceof double[]) {
                    copy.value = ((double[]) value).clone();
                } else if (value instanceof zzbxt[]) {
                    zzbxt[] sourceValue = (zzbxt[]) value;
                    zzbxt[] destValue = new zzbxt[sourceValue.length];
                    copy.value = destValue;
                    for (int i = 0; i < sourceValue.length; i++) {
                        destValue[i] = (zzbxt) sourceValue[i].clone();
                    }
                }
            }

            return copy;

        } catch (CloneNotSupportedException e) {
            // zzbxt.clone declares CloneNotSupportedException, which this copy treats as
            // impossible.
            throw new AssertionError(e);
        }
    }

    public final int computeSize() {
        int size = 0;

        if (value != null) {
            size = ((zzbxo) codec).a(value);
        } else {
            // Example: one entry with 3 data bytes contributes zzbxm.g of its tag plus 3; an empty
            // list gives a size of 0.
            for (TaggedBytes data : entries) {
                size += zzbxm.g(data.tag)
                        + data.data.length;
            }
        }

        return size;
    }

    public final void writeTo(zzbxm output) throws IOException {
        if (value != null) {
            ((zzbxo) codec).a(value, output);
        } else {
            for (TaggedBytes data : entries) {
                output.f(data.tag);
                output.c(data.data);
            }
        }
    }

    @Override
    public final Object clone() {
        return deepCopy();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtensionSet)) {
            return false;
        }

        ExtensionSet other = (ExtensionSet) o;
        // Two decoded values are equal only if they use the same codec object and also compare
        // equal. Arrays are compared by contents, with deepEquals used for arrays of arrays or of
        // objects.
        if (value != null && other.value != null) {
            if (codec == other.codec) {
                if (!codec.b.isArray()) {
                    return value.equals(other.value);
                } else if (value instanceof byte[]) {
                    return Arrays.equals((byte[]) value, (byte[]) other.value);
                } else if (value instanceof int[]) {
                    return Arrays.equals((int[]) value, (int[]) other.value);
                } else if (value instanceof long[]) {
                    return Arrays.equals((long[]) value, (long[]) other.value);
                } else if (value instanceof float[]) {
                    return Arrays.equals((float[]) value, (float[]) other.value);
                } else if (value instanceof double[]) {
                    return Arrays.equals((double[]) value, (double[]) other.value);
                } else if (value instanceof boolean[]) {
                    return Arrays.equals((boolean[]) value, (boolean[]) other.value);
                } else {
                    return Arrays.deepEquals((Object[]) value, (Object[]) other.value);
                }
            }
            return false;
        }

        // If either side has no entries list, both sides are serialized and compared byte by byte;
        // otherwise the two lists are compared entry by entry.
        if (entries == null || other.entries == null) {
            try {
                return Arrays.equals(toBytes(), other.toBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            return entries.equals(other.entries);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash is derived from the serialized bytes, so two sets that serialize to the
            // same bytes hash alike.
            return Arrays.hashCode(toBytes()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
