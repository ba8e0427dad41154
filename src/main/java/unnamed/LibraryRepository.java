package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The apps that users added to their library, from the server. What it loads and changes goes to
 * its listeners on the main thread; the last answer for each user is kept, so a load that is not
 * forced can be answered without the server.
 */
public final class LibraryRepository {
    private final List<LibraryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<Entry>> loaded = new HashMap<>();

    public final void addListener(@NonNull LibraryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(@NonNull LibraryListener listener) {
        listeners.remove(listener);
    }

    /** How many more of an artist's playlists each page asks for. */
    private static final int PLAYLISTS_PAGE = 20;

    /**
     * The artist's playlists (the public playlists with its tracks, the most first) from the first
     * to a page after the offset: the items already shown and the next page. The server gives
     * them in its one order, so sorted or not they come the same.
     */
    @NonNull
    public final EventStream<ItemPage<Playlist>> loadPlaylists(@NonNull String artistId, int offset, boolean sort) {
        return ServerCall.stream("artist.getPlaylists", "artist_id", artistId, "nb", offset + PLAYLISTS_PAGE)
                .map(new io.reactivex.functions.Function<JSONObject, ItemPage<Playlist>>() {
                    @Override
                    public ItemPage<Playlist> apply(JSONObject results) {
                        return new ItemPage<Playlist>(new ParserFactory().playlists().apply(results));
                    }
                });
    }

    /**
     * Loads the library; with force it always asks the server.
     */
    public final void load(@NonNull final LibraryRequest request, boolean force) {
        List<Entry> known = loaded.get(request.userId);
        if (!force && known != null) {
            for (LibraryListener listener : listeners) {
                listener.setEntries(known);
            }
            return;
        }
        ServerCall.read("user.getApps", "owner_id", request.userId).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                List<Entry> entries = new ArrayList<>();
                JSONArray data = results.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    entries.add(Entry.fromJson(data.optJSONObject(i)));
                }
                entries = Collections.unmodifiableList(entries);
                loaded.put(request.userId, entries);
                for (LibraryListener listener : listeners) {
                    listener.setEntries(entries);
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Content content = RequestError.from(error).error;
                for (LibraryListener listener : listeners) {
                    listener.onError(content);
                }
            }
        });
    }

    /**
     * Removes the app from the signed-in user's library. When the server refuses, the listeners
     * are told the entry may have changed, so they load the library again.
     */
    public final void removeEntry(@NonNull final Entry entry) {
        ServerCall.write("user.removeApp", "app_id", entry.id).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                String userId = AppConfig.getUser().getId();
                List<Entry> known = loaded.get(userId);
                if (known != null) {
                    List<Entry> left = new ArrayList<>(known);
                    left.remove(entry);
                    loaded.put(userId, Collections.unmodifiableList(left));
                }
                for (LibraryListener listener : listeners) {
                    listener.removeEntry(entry.id);
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                for (LibraryListener listener : listeners) {
                    listener.onEntryChanged(entry.id);
                }
            }
        });
    }

    /**
     * The album with its tracks as the user sees it (content.get), read once when subscribed; the
     * server is asked each time (force is not used).
     */
    @NonNull
    public final fms<AlbumModel> loadAlbum(@NonNull String userId, @NonNull String albumId, boolean force) {
        return ServerCall.fetch("content.get", "type", "album", "id", albumId, "owner_id", userId)
                .d(Mappers.toFunction(new LoadMapper()));
    }
}
