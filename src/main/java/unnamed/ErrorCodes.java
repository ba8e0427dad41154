package unnamed;

/**
 * The kinds of error that the ads code reports.
 */
public final class ErrorCodes {
    /** The app crashed in ads code. */
    public static final String appCrash = "app_crash";

    private ErrorCodes() {
    }
}
