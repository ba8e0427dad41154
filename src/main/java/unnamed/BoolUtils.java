package unnamed;

import android.support.annotation.NonNull;

/**
 * Yes-or-no questions about content.
 */
public final class BoolUtils {
    private BoolUtils() {
    }

    /** Whether the user may change the playlist's tracks. */
    public static boolean isEditable(@NonNull Playlist playlist) {
        return !playlist.isReadOnly();
    }
}
