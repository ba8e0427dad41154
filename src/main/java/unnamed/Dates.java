package unnamed;

/**
 * The dates that requests carry.
 */
public final class Dates {
    private Dates() {
    }

    /** Now, in milliseconds since 1970 (UTC). */
    public static long now() {
        return System.currentTimeMillis();
    }
}
