package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player's queue at one moment: its tracks in play order.
 */
public final class PlayQueue {
    @NonNull
    private final List<Track> tracks;

    PlayQueue(@NonNull List<Track> tracks) {
        this.tracks = Collections.unmodifiableList(new ArrayList<>(tracks));
    }

    @NonNull
    public final List<Track> getTracks() {
        return tracks;
    }
}
