/*
 * Keeps up to 65536 bytes, that is 32 Segments of 2048 bytes, in a singly linked free list. The
 * list starts at next and is chained through Segment.next, while byteCount tracks the pooled
 * total. take and recycle change both only under the class lock.
 */
package unnamed;

final class SegmentPool {
    static final long MAX_SIZE = 65536;
    static Segment next;
    static long byteCount;

    private SegmentPool() {
    }

    static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                Segment result = next;
                next = result.next;
                result.next = null;
                byteCount -= 2048;
                return result;
            }
        }
        // When the pool is empty, a new segment is allocated outside the lock.
        return new Segment();
    }

    static void recycle(Segment segment) {
        // Only a segment already unlinked from its list is accepted.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        // Shared arrays may still be read elsewhere, so they are never pooled.
        if (segment.shared) return;
        synchronized (SegmentPool.class) {
            if (byteCount + 2048L > MAX_SIZE) return;
            byteCount += 2048;
            segment.next = next;
            segment.limit = segment.pos = 0;
            next = segment;
        }
    }
}
