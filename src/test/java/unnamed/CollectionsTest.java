/*
 * Two unit tests. One shows a key tree sorting its keys and a clone keeping its own key storage.
 * The other shows a reference map dropping entries whose values were garbage-collected while
 * keeping live ones.
 */
package unnamed;

import org.junit.Test;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Q6: key sets in order with their own copies; a map that lets go of collected values. */
public class CollectionsTest {

    @Test
    public void keyTreeKeepsSortedKeysAndCopiesOwnTheirKeys() {
        KeyTree tree = KeyTree.create();
        // Unsorted input 5, 1, 3 comes back as 1, 3, 5.
        tree.setChildren(new int[]{5, 1, 3});
        assertArrayEquals(new int[]{1, 3, 5}, tree.getKeys());

        // Adding 2 to the clone gives 1, 2, 3, 5 while the original stays 1, 3, 5, so the two do
        // not share key storage.
        KeyTree copy = (KeyTree) tree.clone();
        copy.addChild(2);
        assertArrayEquals(new int[]{1, 2, 3, 5}, copy.getKeys());
        assertArrayEquals(new int[]{1, 3, 5}, tree.getKeys());

        tree.clear();
        assertTrue(tree.isEmpty());
        assertEquals(0, tree.getKeys().length);
    }

    @Test
    public void referenceMapDropsCollectedValuesOnly() throws Exception {
        ReferenceMap<String, Object> map = new ReferenceMap<>();
        Object kept = new Object();
        Object lost = new Object();
        Object old = new Object();
        Object replacement = new Object();
        ReferenceQueue<Object> collected = new ReferenceQueue<>();
        // The test's own weak references, queued on collection, signal when both values are gone;
        // the map must not hold them strongly, or they would never be collected.
        WeakReference<Object> lostRef = new WeakReference<>(lost, collected);
        WeakReference<Object> oldRef = new WeakReference<>(old, collected);
        map.put("kept", kept);
        map.put("lost", lost);
        map.put("replaced", old);
        map.put("replaced", replacement);
        lost = null;
        old = null;

        // Wait until both values are collected and their references queued.
        int queued = 0;
        // Up to 100 collection rounds, each waiting 20 ms for a queued reference, until both
        // values have been seen.
        for (int i = 0; i < 100 && queued < 2; i++) {
            System.gc();
            if (collected.remove(20) != null) {
                queued++;
            }
        }
        assertEquals(2, queued);
        assertNull(lostRef.get());
        assertNull(oldRef.get());
        Thread.sleep(50);

        assertNull(map.get("lost"));
        assertFalse(map.containsKey("lost"));
        assertSame(kept, map.get("kept"));
        // The old value of a replaced key was collected too; that must not drop the new value.
        assertSame(replacement, map.get("replaced"));
        // Only "kept" and "replaced" remain as keys; "lost" left with its collected value.
        assertEquals(new HashSet<>(Arrays.asList("kept", "replaced")), new HashSet<>(map.keySet()));
    }
}
