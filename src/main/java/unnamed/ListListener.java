package unnamed;

import java.util.List;

/**
 * Hears that a user's lists changed on the server: the artists, the users followed.
 */
public interface ListListener {
    void onResults(List<ArtistModel> artists);

    /** The signed-in user follows the user now. */
    default void onAdded(Artwork user) {
    }

    /** The signed-in user no longer follows the user. */
    default void onRemoved(Artwork user) {
    }
}
