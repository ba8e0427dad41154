package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * Checks of track lists.
 */
public final class Tracklists {
    private Tracklists() {
    }

    /**
     * True when the list holds no track (null or empty): there is nothing of it to add or play.
     */
    public static boolean isPlayable(@Nullable List<Track> tracks) {
        return tracks == null || tracks.isEmpty();
    }
}
