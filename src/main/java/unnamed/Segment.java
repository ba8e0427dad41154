/*
 * A 2048-byte chunk of a byte buffer: bytes from pos up to limit are readable, and next and prev
 * link chunks into a circular doubly linked list. owner marks a chunk whose array this object may
 * write into. shared marks an array that another Segment also holds, so it must not be compacted
 * or pooled. writeTo moves bytes between chunks, and SegmentPool reuses chunks that are not
 * shared.
 */
package unnamed;

final class Segment {
    final byte[] data;

    int pos;
    int limit;

    boolean shared;
    boolean owner;
    Segment next;
    Segment prev;

    Segment() {
        data = new byte[2048];
        owner = true;
        shared = false;
    }

    Segment(Segment shareFrom) {
        this(shareFrom.data, shareFrom.pos, shareFrom.limit);
        // Both sides now reference one array, so the source is marked shared too; the copy is not
        // an owner and cannot be written into.
        shareFrom.shared = true;
    }

    private Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        owner = false;
        shared = true;
    }

    public final Segment pop() {
        // A lone segment links to itself, so popping it returns null.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    public final Segment push(Segment segment) {
        // Inserts the segment right after this one and returns it.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        // When the tail lacks room, the readable bytes move to index 0 first. For example, pos
        // 1000, limit 2000 and byteCount 500 gives 2500, which is over 2048, while 1500 fits, so
        // limit becomes 1000 and then 1500 after the copy.
        if (sink.limit + byteCount > 2048) {
            // A shared array may be read through another Segment, so shifting its bytes is
            // refused.
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > 2048) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
