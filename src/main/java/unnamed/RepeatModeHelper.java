package unnamed;

/**
 * The repeat modes in the order the repeat button goes through them: none, the queue, the track.
 */
public final class RepeatModeHelper {
    public final int next(int mode) {
        return (mode + 1) % 3;
    }
}
