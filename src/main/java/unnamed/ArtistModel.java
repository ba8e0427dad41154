package unnamed;

/**
 * An artist.
 */
public class ArtistModel {
    /** Whether the user follows the artist among the favourites. */
    public boolean favourite;

    public final boolean isFavourite() {
        return favourite;
    }
}
