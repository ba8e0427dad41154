package unnamed;

/**
 * Hears when the device starts and stops keeping an album ({@link LibraryManager}); a listener
 * overrides what it needs.
 */
public abstract class LibraryListenerAdapter {
    public void onAlbumStarted(AlbumModel album) {
    }

    public void onAlbumStopped(AlbumModel album) {
    }
}
