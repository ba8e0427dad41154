package unnamed;

import android.support.annotation.Nullable;

/**
 * Checks and ends running works that may not have started (null).
 */
public final class StreamHandles {
    private StreamHandles() {
    }

    public static boolean isActive(@Nullable StreamHandle handle) {
        return handle != null && handle.isActive();
    }

    public static void dispose(@Nullable StreamHandle handle) {
        if (handle != null) {
            handle.dispose();
        }
    }
}
