package unnamed;

import java.util.List;

/**
 * Hears that a user's list of artists changed on the server.
 */
public interface ListListener {
    void onResults(List<ArtistModel> artists);
}
