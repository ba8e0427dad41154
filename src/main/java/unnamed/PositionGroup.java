package unnamed;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * The adapter positions that are bound under one item key.
 */
final class PositionGroup {
    /** The positions, in order. */
    final TreeSet<Integer> children = new TreeSet<Integer>();
    /** The positions as an array, made on demand; null whenever children changed since. */
    int[] cachedKeys;

    private PositionGroup() {
    }

    static PositionGroup create() {
        return new PositionGroup();
    }

    void addChild(int position) {
        if (children.add(position)) {
            cachedKeys = null;
        }
    }

    int[] getKeys() {
        if (cachedKeys == null) {
            int[] keys = new int[children.size()];
            Iterator<Integer> it = children.iterator();
            for (int i = 0; i < keys.length; i++) {
                keys[i] = it.next();
            }
            cachedKeys = keys;
        }
        return cachedKeys;
    }

    boolean isEmpty() {
        return children.isEmpty();
    }

    void clear() {
        children.clear();
        cachedKeys = null;
    }
}
