/*
 * Holds a set of int keys in a sparse array, each mapped to a KeyTree, and caches the sorted key
 * array until the set changes. Every mutator clears the cache, and clone returns a copy whose
 * child map can change independently.
 */
package unnamed;

import android.support.v4.util.SparseArrayCompat;

public final class KeyTree implements Cloneable {
    public SparseArrayCompat<KeyTree> children;
    /**
     * Rebuilt lazily by getKeys and set to null by each change; transient keeps it out of Java
     * serialization.
     */
    public transient int[] cachedKeys;

    public KeyTree() {
        this(new SparseArrayCompat<KeyTree>());
    }

    private KeyTree(SparseArrayCompat<KeyTree> children) {
        this.children = children;
    }

    public static KeyTree create() {
        return new KeyTree(1);
    }

    private KeyTree(int capacity) {
        this(new SparseArrayCompat<KeyTree>(capacity));
    }

    /**
     * super.clone copies fields shallowly, so the children array is cloned separately.
     * CloneNotSupportedException cannot occur because the class implements Cloneable.
     */
    private KeyTree copy() {
        KeyTree c;
        try {
            c = (KeyTree) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }

        c.children = children.clone();

        return c;
    }

    public final void addChild(int key) {
        // Maps the key to this tree itself. Putting an existing key again replaces its entry, so
        // duplicate keys collapse to one.
        children.put(key, this);
        cachedKeys = null;
    }

    public final void setChildren(int[] keys) {
        clear();
        for (int key : keys) {
            addChild(key);
        }
    }

    public final void clear() {
        children.clear();
        cachedKeys = null;
    }

    public final boolean isEmpty() {
        return children.size() == 0;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Keys come out in ascending order because SparseArrayCompat keeps them sorted:
     * setChildren([5, 2, 5]) yields [2, 5]. The same array is returned until the next change.
     */
    public final int[] getKeys() {
        if (cachedKeys != null) {
            return cachedKeys;
        }
        int size = children.size();
        cachedKeys = new int[size];
        for (int i = 0; i < size; i++) {
            cachedKeys[i] = children.keyAt(i);
        }
        return cachedKeys;
    }
}
