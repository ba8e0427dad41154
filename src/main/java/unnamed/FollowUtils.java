package unnamed;

import android.support.annotation.Nullable;

/**
 * Compares the ids that follow events carry.
 */
public final class FollowUtils {
    private FollowUtils() {
    }

    public static boolean matchesId(@Nullable String id, @Nullable String other, boolean ignoreCase) {
        return TextCompare.areEqual(id, other, ignoreCase);
    }
}
