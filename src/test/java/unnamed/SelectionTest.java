/*
 * Checks two selection pieces. One is a dispatcher that passes tracks to its callback only when
 * they are dispatched flagged as selected. The other is an observer that keeps per-key trees of
 * list positions in step with adapter inserts, removals, moves and full changes.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * F2 and Q6: picked tracks reach the screen's callback, other lists don't; kept list positions
 * follow the rows that are inserted, removed and moved.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    @Test
    public void onlyPickedTracksReachTheCallback() {
        final List<String> picked = new ArrayList<>();
        SelectionDispatcher dispatcher = new SelectionDispatcher(new SelectionDispatcher.ItemCallback() {
            @Override
            public void onItem(Track track) {
                picked.add(track.getTitle());
            }
        });
        // The dispatcher is registered before the dispatches and unregistered after them.
        dispatcher.register();
        List<Track> tracks = QueueListTest.tracks("One", "Two");
        // A plain dispatch from another source does not reach the callback.
        dispatcher.dispatchItems(tracks, "history");
        dispatcher.dispatchItemsFlagged(tracks, SourceIds.SELECTED, true);
        dispatcher.unregister();
        assertEquals("[One, Two]", picked.toString());
    }

    @Test
    public void keptPositionsFollowTheRows() {
        SelectionPositionObserver observer = new SelectionPositionObserver();
        observer.entries.put("a", tree(2, 5, 9));

        // Two rows inserted at 3: position 2 stays, while 5 and 9 move up by 2.
        observer.onItemRangeInserted(3, 2);
        assertEquals("[2, 7, 11]", keys(observer, "a"));
        // Rows 6 and 7 are removed: 7 is dropped and 11 moves down by 2, to 9.
        observer.onItemRangeRemoved(6, 2);
        assertEquals("[2, 9]", keys(observer, "a"));
        // Two rows move from 1 to 5: position 2 is second in the block, so it lands at 6, while 9
        // is outside the block and stays.
        observer.onItemRangeMoved(1, 5, 2);
        assertEquals("[6, 9]", keys(observer, "a"));

        // A tree that loses all its positions is dropped; any full change drops them all.
        observer.entries.put("b", tree(4));
        // Removes the tree's only position.
        observer.onItemRangeRemoved(4, 1);
        assertFalse(observer.entries.containsKey("b"));
        observer.onChanged();
        assertEquals(0, observer.entries.size());
    }

    private static KeyTree tree(int... keys) {
        KeyTree tree = new KeyTree();
        tree.setChildren(keys);
        return tree;
    }

    private static String keys(SelectionPositionObserver observer, String key) {
        int[] keys = observer.entries.get(key).getKeys();
        Integer[] boxed = new Integer[keys.length];
        for (int i = 0; i < keys.length; i++) {
            boxed[i] = keys[i];
        }
        return Arrays.toString(boxed);
    }
}
