package unnamed;

/**
 * Where a failure of a change is shown.
 */
public final class ErrorDisplay {
    /** The default: a message over the screen. */
    public static final int TOAST = 0;

    private ErrorDisplay() {
    }

    public static int defaultAction() {
        return TOAST;
    }
}
