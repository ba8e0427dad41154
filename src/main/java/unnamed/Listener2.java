package unnamed;

/**
 * Hears that the user kept an album among the favourites or let it go.
 */
public abstract class Listener2 {
    public void onAdded(AlbumModel album) {
    }

    public void onRemoved(AlbumModel album) {
    }
}
