package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app-wide registry of the users' saved items and of the subscribers that follow the track
 * lists passed around the app. Ids are kept per user, so that items saved by one account never
 * show for another.
 */
public final class LifecycleRegistry {
    private final Set<EmptySubscription> subscribers = new LinkedHashSet<>();
    private final Set<PlaylistEvents> playlistListeners = new LinkedHashSet<>();
    private final Map<String, Set<String>> itemsByUser = new HashMap<>();

    public final synchronized void subscribe(@NonNull EmptySubscription subscriber) {
        subscribers.add(subscriber);
    }

    public final synchronized void unsubscribe(@NonNull EmptySubscription subscriber) {
        subscribers.remove(subscriber);
    }

    /** The same as {@link #subscribe}. */
    public final void register(@NonNull EmptySubscription subscriber) {
        subscribe(subscriber);
    }

    /** The same as {@link #unsubscribe}. */
    public final void unregister(@NonNull EmptySubscription subscriber) {
        unsubscribe(subscriber);
    }

    /**
     * Saves the track among the current user's saved items; true when it was not there yet.
     */
    public final synchronized boolean add(@NonNull Track track) {
        String user = AppConfig.getUserId();
        Set<String> items = itemsByUser.get(user);
        if (items == null) {
            items = new HashSet<>();
            itemsByUser.put(user, items);
        }
        return items.add(track.getId());
    }

    /**
     * Drops the item from the user's saved items; true when it was there.
     */
    public final synchronized boolean remove(UserSession user, String itemId) {
        Set<String> items = itemsByUser.get(user == null ? "" : user.getId());
        return items != null && items.remove(itemId);
    }

    public final synchronized void addListener(@NonNull PlaylistEvents listener) {
        playlistListeners.add(listener);
    }

    public final synchronized void removeListener(@NonNull PlaylistEvents listener) {
        playlistListeners.remove(listener);
    }

    /**
     * Adds the playlist to the user's favourites on the server, or removes it when it is there;
     * the listeners hear the change once the server took it.
     */
    public final void togglePlaylist(@NonNull final Playlist playlist) {
        final boolean add = !playlist.isFavourite();
        ServerCall.write(add ? "user.addPlaylist" : "user.removePlaylist", "playlist_id", playlist.getId())
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        playlist.favourite = add;
                        List<PlaylistEvents> listeners;
                        synchronized (LifecycleRegistry.this) {
                            listeners = new ArrayList<>(playlistListeners);
                        }
                        for (PlaylistEvents listener : listeners) {
                            listener.onPlaylistChanged(playlist);
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        ErrorReporter.log("playlist not changed: " + error);
                    }
                });
    }

    /**
     * Adds the playlist to the user's favourites on the server, unless it is there.
     */
    public final void addFavorite(@NonNull UserSession user, @NonNull String playlistId) {
        Playlist playlist = new Playlist();
        playlist.id = playlistId;
        togglePlaylist(playlist);
    }
}
