package unnamed;

/**
 * Writes log lines with a tag; the level numbers follow android.util.Log (2 verbose to 6 error).
 */
public interface Logger {
    void log(int priority, String tag, String message);

    void verbose(String tag, String message);

    void debug(String tag, String message);

    void debug(String tag, String message, Throwable throwable);

    /**
     * A debug line made from the format and its arguments (String.format with US rules), under
     * the tag "App".
     */
    default void debug(String format, Object[] args) {
        debug("App", Strings2.format(format, args));
    }

    void warning(String tag, String message);

    void warning(String tag, String message, Throwable throwable);

    void error(String tag, String message);

    void error(String tag, String message, Throwable throwable);
}
