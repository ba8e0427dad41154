/*
 * Keeps stored adapter positions in step with adapter changes. The entries map ties string keys to
 * KeyTree objects that hold positions, and each observer callback rewrites those positions. A full
 * change clears every tree, returns it to the pool and empties the map. Inserts shift positions at
 * or after the start upward; removals drop positions inside the removed range, shift later ones
 * down and release any tree left empty; moves carry the moved block to its target and shift the
 * positions in between. Trees are recycled through a pool that keeps at most 10.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pools;
import android.support.v7.widget.RecyclerView;

public class SelectionPositionObserver extends RecyclerView.AdapterDataObserver {
    static final String TAG = SelectionPositionObserver.class.getSimpleName();
    static final int[] EMPTY_INTS = new int[0];
    final Pools.SimplePool<KeyTree> pool = new Pools.SimplePool(10);
    final ArrayMap<String, KeyTree> entries = new ArrayMap(16);

    public void onChanged() {
        DebugLog.trace();
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            KeyTree tree = (KeyTree) this.entries.valueAt(i);
            tree.clear();
            this.pool.release(tree);
        }
        this.entries.clear();
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (itemCount != 0) {
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                KeyTree tree = (KeyTree) this.entries.valueAt(i);
                int[] children = tree.getKeys();
                boolean dirty = false;
                for (int k = 0; k < children.length; k++) {
                    // Positions at or after the insertion point move up. For example, inserting 2
                    // items at 5 turns 7 into 9 and leaves 4 unchanged.
                    if (children[k] >= positionStart) {
                        children[k] += itemCount;
                        dirty = true;
                    }
                }
                if (dirty) {
                    tree.setChildren(children);
                }
            }
        }
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount != 0) {
            int size = this.entries.size();
            // Iterates backwards so that removing an entry by index does not skip any entry still
            // to be visited.
            for (int index = size - 1; index >= 0; index--) {
                KeyTree tree = (KeyTree) this.entries.valueAt(index);
                int[] children = tree.getKeys();
                boolean dirty = false;
                for (int k = 0; k < children.length; k++) {
                    int child = children[k];
                    // For example, removing 3 items at 4 marks positions 4 to 6 with -1, turns 8
                    // into 5 and leaves 2 unchanged.
                    if (child >= positionStart && child <= (positionStart + itemCount) - 1) {
                        children[k] = -1;
                        dirty = true;
                    } else if (child >= positionStart) {
                        children[k] = child - itemCount;
                        dirty = true;
                    }
                }
                if (dirty) {
                    // The tree is rebuilt only from surviving positions, with -1 acting as the
                    // dropped marker.
                    tree.clear();
                    for (int child2 : children) {
                        if (child2 != -1) {
                            tree.addChild(child2);
                        }
                    }
                    // A tree with no positions left is removed from the map and returned to the
                    // pool for reuse.
                    if (tree.isEmpty()) {
                        this.entries.remove(this.entries.keyAt(index));
                        this.pool.release(tree);
                    }
                }
            }
        }
    }

    public void onItemRangeMoved(int fromPostion, int toPosition, int itemCount) {
        if (itemCount != 0 && fromPostion != toPosition) {
            int size = this.entries.size();
            // The last position inside the moved block.
            int lastRIndex = (fromPostion + itemCount) - 1;
            for (int index = 0; index < size; index++) {
                KeyTree tree = (KeyTree) this.entries.valueAt(index);
                int[] children = tree.getKeys();
                boolean dirty = false;
                int length = children.length;
                int w = 0;
                while (w < length) {
                    int child = children[w];
                    if (child >= fromPostion && child <= lastRIndex) {
                        // A position inside the block keeps its offset from the block start. For
                        // example, moving 2 items from 3 to 7 turns 3 into 7 and 4 into 8.
                        children[w] = (toPosition + child) - fromPostion;
                        dirty = true;
                    } else if (toPosition > fromPostion) {
                        // On a forward move, positions after the block up to toPosition +
                        // itemCount - 1 close the gap: in the example above, 5 to 8 become 3 to 6.
                        if (child > lastRIndex && child < toPosition + itemCount) {
                            children[w] -= itemCount;
                            dirty = true;
                        }
                    } else if (child < fromPostion && child >= toPosition) {
                        children[w] += itemCount;
                        dirty = true;
                    }
                    w++;
                }
                if (dirty) {
                    tree.setChildren(children);
                }
            }
        }
    }
}
