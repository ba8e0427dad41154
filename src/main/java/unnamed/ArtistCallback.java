package unnamed;

/**
 * Hears the artists that the {@link ArtistManager} loads and changes; a listener overrides what
 * it wants to hear.
 */
public abstract class ArtistCallback {
    public void onArtistLoaded(ArtistModel artist) {
    }

    public void onArtistError() {
    }

    public void onArtistRequestError(String artistId, ErrorInfo error) {
    }

    public void onArtistsError() {
    }

    /** The artist is among the user's favourites now. */
    public void onArtistAdded(String artistId) {
    }

    /** The server confirmed that the artist is among the user's favourites. */
    public void onArtistAddConfirmed(String artistId) {
    }

    public void onArtistRemoved(String artistId) {
    }

    public void onArtistRemoveFailed(String artistId) {
    }
}
