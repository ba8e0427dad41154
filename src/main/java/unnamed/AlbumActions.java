package unnamed;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The action of an album's row in lists: the album's tracks go to the end of the player's queue;
 * the observers hear it.
 */
public final class AlbumActions {
    private final List<AlbumObserver> observers = new CopyOnWriteArrayList<AlbumObserver>();

    public final void addObserver(@NonNull AlbumObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public final void removeObserver(@NonNull AlbumObserver observer) {
        observers.remove(observer);
    }

    public final void perform(@NonNull AlbumModel album) {
        PlayerManager.getInstance().enqueue(album.getId(),
                QueueFactory.fromAlbum(new TrackItem(SocialMixType.ALBUM, album.getId())), QueueOptions.create());
        for (AlbumObserver observer : observers) {
            if (observer instanceof AlbumObserverAdapter) {
                ((AlbumObserverAdapter) observer).queueAlbum(album);
            }
        }
    }
}
