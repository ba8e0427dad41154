package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Hears the albums that an {@link AlbumStore} loads. As a subscription it can be ended: the store
 * then tells it nothing more.
 */
public abstract class AlbumObserver implements Subscription {
    volatile boolean disposed;

    public void onLoadFailed() {
    }

    public abstract void onAlbumLoaded(@NonNull AlbumModel album);

    @Override
    public void dispose() {
        disposed = true;
    }

    /** The album could not be loaded (the album manager's form of {@link #onLoadFailed}). */
    public void onAlbumError() {
        onLoadFailed();
    }

    /** The user's albums, as the album manager loaded them. */
    public void onAlbumsLoaded(List<AlbumModel> albums) {
    }

    public void onAlbumsError() {
    }

    /** The album is among the user's favourites now. */
    public void onAlbumAdded(AlbumModel album) {
    }

    /** The album is no longer among the user's favourites. */
    public void onAlbumRemoved(AlbumModel album) {
    }
}
