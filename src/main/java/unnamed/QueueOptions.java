package unnamed;

/**
 * Where tracks go into the player's queue, and whether one of them starts playing.
 */
public final class QueueOptions {
    /** Tracks go at the end of the queue. */
    public static final int AT_END = -1;
    /** Tracks go right after the one that plays. */
    public static final int AFTER_CURRENT = -2;
    /** The track that plays goes on playing. */
    public static final int KEEP_CURRENT = -2;

    /** An index of the queue, or {@link #AT_END} or {@link #AFTER_CURRENT}. */
    public int insertPosition = AT_END;
    /** The index among the new tracks of the one that starts playing, or {@link #KEEP_CURRENT}. */
    public int startPosition = KEEP_CURRENT;

    private QueueOptions() {
    }

    public static QueueOptions create() {
        return new QueueOptions();
    }
}
