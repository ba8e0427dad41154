package unnamed;

/**
 * Hears the albums the user keeps among the favourites change ({@link QueueManager}); a listener
 * overrides what it needs.
 */
public abstract class AlbumEvents {
    public void onAlbumChanged(AlbumModel album) {
    }

    public void onAlbumRemoved(AlbumModel album) {
    }
}
