/*
 * Pairs an integer tag with a byte array and compares instances by tag and by array contents.
 */
package unnamed;

import java.util.Arrays;

public final class TaggedBytes {
    final int tag;
    final byte[] data;

    public TaggedBytes(int tag, byte[] data) {
        this.tag = tag;
        // The array is stored as given, not copied, so changing it later changes both equality and
        // the hash.
        this.data = data;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof TaggedBytes)) return false;
        TaggedBytes other = (TaggedBytes) object;
        return this.tag == other.tag && Arrays.equals(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        // Example: tag 8 with an empty array gives (8 + 527) * 31 + 1 = 16586.
        return (this.tag + 527) * 31 + Arrays.hashCode(this.data);
    }
}
