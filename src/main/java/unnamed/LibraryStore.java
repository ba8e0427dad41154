/*
 * Fetches a user's library with one server read and turns its "data" array into a LibraryContent
 * of flow, playlist, artist and album entries. It hands that content to each registered observer
 * that is not disposed, or reports an error to them. A counter tags each load so that only the
 * callbacks of the most recent load reach the listeners.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads a user's library from the server (the flow, the user's playlists, the artists and albums
 * kept) and tells its listeners, on the main thread. Only the answer of the newest load is told.
 */
public final class LibraryStore {
    /**
     * Copy-on-write so listeners can be added or removed while a callback walks them.
     */
    private final List<LibraryObserver> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of the latest load started; each callback compares its own number against it.
     */
    private int loads;

    public final void addListener(@NonNull LibraryObserver listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull LibraryObserver listener) {
        listeners.remove(listener);
    }

    /**
     * Stops telling the listener (a subscription handed out for it) anything.
     */
    public final void cancel(@NonNull Subscription subscription) {
        if (subscription instanceof LibraryObserver) {
            listeners.remove(subscription);
        }
        // Disposed even when it is not one of this store's listeners.
        subscription.dispose();
    }

    /**
     * Loads the user's library. The server lists {"TYPE": "flow" | "playlist" | "artist" |
     * "album", ...}; entries of other kinds are left out.
     */
    public final void load(@NonNull String userId) {
        // Example: two loads in a row take 1 and 2. If the answer to the first arrives last, 1 !=
        // 2 and it is ignored, and so is its error.
        final int load = ++loads;
        ServerCall.read("user.getLibrary", "owner_id", userId).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                if (load != loads) {
                    return;
                }
                LibraryContent content = new LibraryContent();
                JSONArray data = results.optJSONArray("data");
                // A missing "data" array gives an empty content, which is still delivered. Missing
                // fields read as empty strings or 0 through optString and optInt.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject json = data.optJSONObject(i);
                    String type = json.optString("TYPE");
                    if ("flow".equals(type)) {
                        // The flow entry carries no entity.
                        content.add(new LibraryEntry(LibraryEntry.Type.FLOW, null));
                    } else if ("playlist".equals(type)) {
                        content.add(new LibraryEntry(LibraryEntry.Type.PLAYLIST, new PlaylistEntity(json.optString("ID"),
                                json.optString("TITLE"), json.optInt("NB_TRACKS"), json.optString("OWNER_NAME"))));
                    } else if ("artist".equals(type)) {
                        content.add(new LibraryEntry(LibraryEntry.Type.ARTIST,
                                new ArtistEntity(json.optString("ID"), json.optString("NAME"))));
                    } else if ("album".equals(type)) {
                        content.add(new LibraryEntry(LibraryEntry.Type.ALBUM, new AlbumEntity(json.optString("ID"),
                                json.optString("TITLE"), json.optString("ARTIST"))));
                    }
                }
                for (LibraryObserver listener : new ArrayList<>(listeners)) {
                    // Observers that are still registered but already disposed are skipped.
                    if (!listener.disposed) {
                        listener.onLibraryLoaded(content);
                    }
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                if (load != loads) {
                    return;
                }
                for (LibraryObserver listener : new ArrayList<>(listeners)) {
                    if (!listener.disposed) {
                        listener.onError();
                    }
                }
            }
        });
    }
}
