package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears the albums that lists start ({@link AlbumActions}): played or added to the queue. It
 * hears no loads.
 */
public abstract class AlbumObserverAdapter extends AlbumObserver {
    @Override
    public void onAlbumLoaded(@NonNull AlbumModel album) {
    }

    public void playAlbum(AlbumModel album) {
    }

    public void queueAlbum(AlbumModel album) {
    }
}
