/*
 * Holds the storage of a string-keyed hash table with separate chaining: a bucket array of Node
 * chains linked through next, and indexFor to map a hash to its bucket.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class StringHashTable {

    /** 当前散列表的长度 */
    int capacity = 16;

    /** 实质存放键值对的散列表 */
    Node table[] = new Node[capacity];

    /** 键值对总数 */
    int size = 0;

    /**
     * Entries whose hashes map to the same bucket are chained through next.
     */
    static final class Node {

        final int hash;

        @NonNull
        final String key;

        @Nullable
        Node next;

        public Node(@NonNull String key, int hash) {
            this.key = key;
            this.hash = hash;
        }
    }

    final int indexFor(int hash) {
        // Masking acts as a modulo only while capacity is a power of two. With 16, hash 37 maps to
        // 37 & 15 = 5, and a negative hash such as -1 maps to 15, so the index always falls
        // between 0 and 15.
        return hash & (capacity - 1);
    }
}
