package unnamed;

/**
 * The player's log: the same lines as {@link Log2}, at the level the method names.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void debug() {
        Log2.debug();
    }

    public static void info() {
        Log2.info();
    }

    public static void trace() {
        Log2.trace();
    }
}
