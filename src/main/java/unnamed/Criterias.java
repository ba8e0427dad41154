package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes the criteria of the lists of playlists.
 */
public final class Criterias {
    private Criterias() {
    }

    /** The user's playlists with the favourite-tracks playlist among them. */
    @NonNull
    public static Criteria create() {
        return new Criteria(true);
    }
}
