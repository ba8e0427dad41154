package unnamed;

/**
 * Reports failures that nothing else handles to the app's log ({@link Log2}).
 */
public final class Log {
    private Log() {
    }

    public static void report(Throwable error) {
        Log2.error(error);
    }
}
