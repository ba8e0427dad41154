package unnamed;

/**
 * Hears when an album comes into and leaves the user's library ({@link LibraryManager}); a listener
 * overrides what it needs.
 */
public abstract class LibraryListenerAdapter {
    public void onAlbumStarted(AlbumModel album) {
    }

    public void onAlbumStopped(AlbumModel album) {
    }
}
