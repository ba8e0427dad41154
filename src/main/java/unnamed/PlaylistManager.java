/*
 * Sends the server requests that add a playlist to the user's favourites or take it out, then
 * relays each outcome to the registered listeners. Each request reports success with the
 * playlist's id, and failure through the shared failed() callback. syncPlaylist does nothing
 * beyond the add.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's favourite playlists on the server: adds a playlist to them or takes it out, telling
 * its listeners on the main thread.
 */
public final class PlaylistManager {
    /**
     * Copy-on-write, so listeners can be added or removed while a callback loop is running without
     * breaking it.
     */
    private final List<EmptySubscription> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull EmptySubscription listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull EmptySubscription listener) {
        listeners.remove(listener);
    }

    public final void addFavoritePlaylist(String userId, @NonNull final String playlistId) {
        // The method name comes first, then the success and failure callbacks, then the request's
        // parameters as key, value pairs.
        RxHost.send("user.addFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                // Loops over a snapshot, so a listener that unregisters itself here does not
                // change who else is told in this round.
                for (EmptySubscription listener : new ArrayList<>(listeners)) {
                    // Each listener gets a fresh Playlist that holds only the id, with no title or
                    // tracks.
                    listener.onPlaylistAdded(playlist(playlistId));
                }
            }
        }, failed(), "type", "playlist", "id", playlistId);
    }

    public final void removeFavoritePlaylist(String userId, @NonNull final String playlistId) {
        RxHost.send("user.removeFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (EmptySubscription listener : new ArrayList<>(listeners)) {
                    listener.onPlaylistRemoved(playlist(playlistId));
                }
            }
        }, failed(), "type", "playlist", "id", playlistId);
    }

    /**
     * Keeps the playlist for the user: it becomes a favourite, so that a download can keep it on
     * the device.
     */
    public final void syncPlaylist(String userId, @NonNull String playlistId) {
        addFavoritePlaylist(userId, playlistId);
    }

    /**
     * Each call builds a new callback. It tells every listener of the error, but not which
     * playlist failed or whether it was an add or a removal.
     */
    private Callback2<ErrorInfo> failed() {
        return new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (EmptySubscription listener : new ArrayList<>(listeners)) {
                    listener.onPlaylistError();
                }
            }
        };
    }

    private static Playlist playlist(String playlistId) {
        Playlist playlist = new Playlist();
        playlist.id = playlistId;
        return playlist;
    }
}
