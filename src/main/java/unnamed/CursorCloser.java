package unnamed;

import android.database.Cursor;

/**
 * Closes cursors that may be null or already closed.
 */
public final class CursorCloser {
    private CursorCloser() {
    }

    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** As {@link #close}, and a failure while closing is only logged. */
    public static void closeQuietly(Cursor cursor) {
        try {
            close(cursor);
        } catch (RuntimeException e) {
            Log2.warn();
        }
    }
}
