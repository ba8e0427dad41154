package unnamed;

import android.support.annotation.Nullable;

/**
 * Helpers for yes/no values that may be unknown.
 */
public final class Flags {
    private Flags() {
    }

    /**
     * The value, or the default when it is unknown (null).
     */
    public static boolean orDefault(@Nullable Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }
}
