package unnamed;

import android.support.v4.util.Pools;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Remembers which adapter positions are bound under each item key, and keeps those positions
 * right while rows are inserted or removed. A change that it can't follow (the whole data set,
 * moved rows) forgets every position; rows record theirs again when they are bound.
 */
final class PositionTracker extends RecyclerView.AdapterDataObserver {
    static final int[] EMPTY_INTS = new int[0];

    final Map<String, PositionGroup> entries = new HashMap<String, PositionGroup>();
    /** Emptied groups, kept for reuse. */
    final Pools.SimplePool<PositionGroup> pool = new Pools.SimplePool<PositionGroup>(8);

    @Override
    public void onChanged() {
        forgetAll();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        forgetAll();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        shift(positionStart, positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        shift(positionStart, positionStart + itemCount, -itemCount);
    }

    /**
     * Drops the positions in [from, until) and moves those at or after until by delta.
     */
    private void shift(int from, int until, int delta) {
        Iterator<Map.Entry<String, PositionGroup>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            PositionGroup group = it.next().getValue();
            List<Integer> moved = new ArrayList<Integer>();
            Iterator<Integer> positions = group.children.tailSet(from).iterator();
            while (positions.hasNext()) {
                int position = positions.next();
                positions.remove();
                if (position >= until) {
                    moved.add(position + delta);
                }
            }
            group.children.addAll(moved);
            group.cachedKeys = null;
            if (group.isEmpty()) {
                it.remove();
                pool.release(group);
            }
        }
    }

    private void forgetAll() {
        for (PositionGroup group : entries.values()) {
            group.clear();
            pool.release(group);
        }
        entries.clear();
    }
}
