package unnamed;

import android.util.Log;

/**
 * Logs the database operations of one adapter, under the adapter's tag.
 */
public final class DatabaseLogger {
    private final String tag;

    public DatabaseLogger(String tag) {
        this.tag = tag;
    }

    /** Logs the operation and its arguments at debug level. */
    public void log(String operation, Object[] args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            StringBuilder line = new StringBuilder(operation);
            for (Object arg : args) {
                line.append(' ').append(arg);
            }
            Log.d(tag, line.toString());
        }
    }
}
