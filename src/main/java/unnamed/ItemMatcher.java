package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Tells whether a row's item is the one that the player plays.
 */
public final class ItemMatcher {
    private ItemMatcher() {
    }

    /**
     * The same id; with sameType, also the same kind of list (an album and a playlist may share
     * an id). Nothing matches a missing item.
     */
    public static boolean matches(@Nullable TrackItem item, @Nullable TrackItem current, boolean sameType) {
        if (item == null || current == null || !TextUtils.equals(item.id, current.id)) {
            return false;
        }
        return !sameType || item.type == current.type;
    }
}
