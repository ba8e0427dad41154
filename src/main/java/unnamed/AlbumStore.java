package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads albums with their tracks from the server and tells its listeners, on the main thread.
 */
public final class AlbumStore {
    /** Counts the loads: only the answer of the newest one is told, an older one is dropped. */
    private int loads;
    private final List<AlbumObserver> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull AlbumObserver listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull AlbumObserver listener) {
        listeners.remove(listener);
    }

    /**
     * Stops telling the listener (a subscription handed out for it) anything.
     */
    public final void cancel(@NonNull Subscription subscription) {
        if (subscription instanceof AlbumObserver) {
            listeners.remove(subscription);
        }
        subscription.dispose();
    }

    /**
     * Loads the album as the user sees it (an empty user id: as anyone does).
     */
    public final void loadAlbum(@NonNull String userId, @NonNull final String albumId) {
        final int load = ++loads;
        ServerCall.read("content.get", "type", "album", "id", albumId, "owner_id", userId).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                if (load != loads) {
                    return;
                }
                AlbumModel album = new AlbumModel();
                album.id = results.optString("ID", albumId);
                album.title = results.optString("TITLE");
                album.artistName = results.optString("ARTIST");
                album.tracks.addAll(ServerTracks.read(results, "TRACKS"));
                for (AlbumObserver listener : new ArrayList<>(listeners)) {
                    if (!listener.disposed) {
                        listener.onAlbumLoaded(album);
                    }
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                if (load != loads) {
                    return;
                }
                for (AlbumObserver listener : new ArrayList<>(listeners)) {
                    if (!listener.disposed) {
                        listener.onLoadFailed();
                    }
                }
            }
        });
    }
}
