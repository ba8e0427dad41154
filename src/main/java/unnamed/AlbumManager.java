package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's albums on the server: loads an album and adds it to or takes it out of the user's
 * favourites (the library), telling its listeners on the main thread.
 */
public final class AlbumManager extends RxHost {
    private final List<AlbumObserver> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull AlbumObserver listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull AlbumObserver listener) {
        listeners.remove(listener);
    }

    /** The request of the album, from the server with refresh. */
    public final ApiRequest albumRequest(@NonNull String albumId, boolean refresh) {
        return itemRequest("album", albumId, refresh);
    }

    /** Loads the album and its tracks; the listeners hear it, or that it failed. */
    public final void loadAlbum(UserSession session, @NonNull String albumId, boolean refresh) {
        requests.execute(albumRequest(albumId, refresh), new LoadMapper(), new AlbumLoadCallback(this, albumId), null);
    }

    /** Adds the album to the user's favourites. */
    public final void addFavoriteAlbum(String userId, @NonNull final String albumId) {
        send("user.addFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (AlbumObserver listener : new ArrayList<>(listeners)) {
                    listener.onAlbumAdded(album(albumId));
                }
            }
        }, failed(), "type", "album", "id", albumId);
    }

    /** Takes the album out of the user's favourites. */
    public final void removeFavoriteAlbum(String userId, @NonNull final String albumId) {
        send("user.removeFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (AlbumObserver listener : new ArrayList<>(listeners)) {
                    listener.onAlbumRemoved(album(albumId));
                }
            }
        }, failed(), "type", "album", "id", albumId);
    }

    /**
     * Keeps the album for the user: it becomes a favourite, and the device keeps it once loaded
     * ({@link Downloads}).
     */
    public final void syncAlbum(String userId, @NonNull String albumId) {
        addFavoriteAlbum(userId, albumId);
        requests.execute(albumRequest(albumId, true), new LoadMapper(), new RequestCallback<AlbumModel>() {
            @Override
            public void onResult(AlbumModel album) {
                new Downloads().getManager().download(album);
            }

            @Override
            public void onError(@NonNull ErrorInfo error) {
            }
        }, null);
    }

    private Callback2<ErrorInfo> failed() {
        return new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (AlbumObserver listener : new ArrayList<>(listeners)) {
                    listener.onAlbumError();
                }
            }
        };
    }

    private static AlbumModel album(String albumId) {
        AlbumModel album = new AlbumModel();
        album.id = albumId;
        return album;
    }

    /** Hands a loaded album, or the failure, to the manager's listeners. */
    public static final class AlbumLoadCallback implements RequestCallback<AlbumModel> {
        private final AlbumManager manager;
        private final String albumId;

        public AlbumLoadCallback(@NonNull AlbumManager manager, @NonNull String albumId) {
            this.manager = manager;
            this.albumId = albumId;
        }

        @Override
        public void onResult(AlbumModel album) {
            for (AlbumObserver listener : new ArrayList<>(manager.listeners)) {
                listener.onAlbumLoaded(album);
            }
        }

        @Override
        public void onError(@NonNull ErrorInfo error) {
            for (AlbumObserver listener : new ArrayList<>(manager.listeners)) {
                listener.onAlbumError();
            }
        }
    }
}
