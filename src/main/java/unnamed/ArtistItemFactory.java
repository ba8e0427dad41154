package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the artist (or profile) of a row of artworks that the user tapped.
 */
public interface ArtistItemFactory {
    void onArtworkClick(@NonNull Artwork artwork);
}
