package unnamed;

/**
 * Records the pages and steps of the account screens that the user opens, for the app's usage
 * statistics (see {@link Tracker2}).
 */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    public static void trackPage(String path) {
        Tracker2.trackScreen(path);
    }

    /** The same as {@link #trackPage}. */
    public static void trackScreen(String path) {
        trackPage(path);
    }

    /** An offer page failed to load: the address goes to the error reports. */
    public static void report(String url) {
        ErrorReporter.log("Offer page failed to load: " + url);
    }
}
