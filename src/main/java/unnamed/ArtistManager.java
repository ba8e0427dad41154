/*
 * Loads an artist and adds it to or takes it out of the user's favourites, passing each outcome to
 * the registered ArtistCallback listeners. The listener list is the one piece of shared state: the
 * favourite calls and the nested ArtistLoadCallback all read it, and each delivery loops over a
 * snapshot of it. A load is built as a request by artistRequest, and its result is handed back
 * through an ArtistLoadCallback made with this manager and the artist's id.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The artists on the server: loads an artist and adds it to or takes it out of the user's
 * favourites (the artists followed), telling its listeners on the main thread.
 */
public final class ArtistManager extends RxHost {
    /**
     * A copy-on-write list, so listeners can be added or removed from any thread while an event is
     * being delivered.
     */
    private final List<ArtistCallback> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull ArtistCallback listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull ArtistCallback listener) {
        listeners.remove(listener);
    }

    /** The request of the artist, from the server with refresh. */
    public final ApiRequest artistRequest(@NonNull String artistId, boolean refresh) {
        // The request is keyed by the type "artist" plus the id; refresh is passed through
        // unchanged.
        return itemRequest("artist", artistId, refresh);
    }

    public final void addFavoriteArtist(@NonNull final String artistId) {
        // The trailing arguments are key/value pairs (type=artist, id=artistId). Success reports
        // onArtistAdded with the id; failure reports onArtistsError, which carries no id.
        send("user.addFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                // Iterating a snapshot keeps the loop steady if a listener removes itself during
                // its callback.
                for (ArtistCallback listener : new ArrayList<>(listeners)) {
                    listener.onArtistAdded(artistId);
                }
            }
        }, new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (ArtistCallback listener : new ArrayList<>(listeners)) {
                    listener.onArtistsError();
                }
            }
        }, "type", "artist", "id", artistId);
    }

    public final void removeFavoriteArtist(@NonNull final String artistId) {
        // Unlike the add path, a failed removal tells listeners which artist it was, through
        // onArtistRemoveFailed(artistId).
        send("user.removeFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (ArtistCallback listener : new ArrayList<>(listeners)) {
                    listener.onArtistRemoved(artistId);
                }
            }
        }, new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (ArtistCallback listener : new ArrayList<>(listeners)) {
                    listener.onArtistRemoveFailed(artistId);
                }
            }
        }, "type", "artist", "id", artistId);
    }

    /** Hands a loaded artist, or the failure, to the manager's listeners. */
    public static final class ArtistLoadCallback implements RequestCallback<ArtistModel> {
        /**
         * Holds the manager only to reach its listener list, which the nested class can read even
         * though it is private.
         */
        private final ArtistManager manager;
        private final String artistId;

        public ArtistLoadCallback(@NonNull ArtistManager manager, @NonNull String artistId) {
            this.manager = manager;
            this.artistId = artistId;
        }

        @Override
        public void onResult(ArtistModel artist) {
            for (ArtistCallback listener : new ArrayList<>(manager.listeners)) {
                listener.onArtistLoaded(artist);
            }
        }

        @Override
        public void onError(@NonNull ErrorInfo error) {
            // The error is reported with the id this callback was built for, so listeners can
            // match it to their request.
            for (ArtistCallback listener : new ArrayList<>(manager.listeners)) {
                listener.onArtistRequestError(artistId, error);
            }
        }
    }
}
