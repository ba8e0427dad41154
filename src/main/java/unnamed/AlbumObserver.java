package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears the albums that an {@link AlbumStore} loads. As a subscription it can be ended: the store
 * then tells it nothing more.
 */
public abstract class AlbumObserver implements Subscription {
    volatile boolean disposed;

    public abstract void onLoadFailed();

    public abstract void onAlbumLoaded(@NonNull AlbumModel album);

    @Override
    public void dispose() {
        disposed = true;
    }
}
