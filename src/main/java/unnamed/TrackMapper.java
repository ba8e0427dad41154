package unnamed;

import android.support.annotation.NonNull;

/**
 * Gives the track that a player item plays.
 */
public class TrackMapper {
    @NonNull
    public final Track map(@NonNull PlayerItem item) {
        return item.track;
    }
}
