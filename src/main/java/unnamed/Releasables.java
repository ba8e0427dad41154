package unnamed;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

/**
 * Lets go of what a value holds.
 */
public final class Releasables {
    private Releasables() {
    }

    /**
     * Closes the value; null is let go as it is, and a failure to close only leaves a log line.
     */
    public static void release(@Nullable Closeable value) {
        if (value == null) {
            return;
        }
        try {
            value.close();
        } catch (IOException e) {
            Log2.warning();
        }
    }
}
