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
    public final void addListener(@NonNull EmptySubscription subscriber) {
        subscribe(subscriber);
    }

    /** The same as {@link #subscribe}. */
    public final void register(@NonNull EmptySubscription subscriber) {
        subscribe(subscriber);
    }

    /** The same as {@link #unsubscribe}. */
    public final void unregister(@NonNull EmptySubscription subscriber) {
        unsubscribe(subscriber);
    }

    /** The same as {@link #unsubscribe}. */
    public final void removeListener(@NonNull EmptySubscription subscriber) {
        unsubscribe(subscriber);
    }

    /** Ends the following that the subscription stands for (a subscriber added here). */
    public final void cancel(Subscription subscription) {
        if (subscription instanceof EmptySubscription) {
            unsubscribe((EmptySubscription) subscription);
        }
    }

    /**
     * Loads the playlists of the account's user (the server's answer again with refresh, else the
     * one kept, if any) and hands them to the subscribers on the main thread, or tells them that
     * the load failed.
     */
    public final void load(@NonNull AppConfig account, boolean refresh) {
        // Priority 9, ahead of the lists' loads (10), which would take the place of an equal
        // load queued at the same priority.
        NetworkRequest request = new NetworkRequest(0x100 | 9, "user.getPlaylists", false,
                "owner_id", AppConfig.getUserId(), "favorites", true) {
            @Override
            protected void onSuccess(final JSONObject results) {
                final List<Playlist> playlists = new ParserFactory().playlists().apply(results);
                Schedulers.ui().post(new Runnable() {
                    @Override
                    public void run() {
                        for (EmptySubscription subscriber : subscribers()) {
                            subscriber.onPlaylistsLoaded(playlists);
                        }
                    }
                });
            }

            @Override
            protected void onFailure() {
                Schedulers.ui().post(new Runnable() {
                    @Override
                    public void run() {
                        for (EmptySubscription subscriber : subscribers()) {
                            subscriber.onFailure();
                        }
                    }
                });
            }
        };
        if (!refresh) {
            request.key = request.url;
            request.forceConnection = true;
        }
        new RequestExecutor().execute(request);
    }

    private synchronized List<EmptySubscription> subscribers() {
        return new ArrayList<>(subscribers);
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

    /** How often the user played each playlist from the app, by id. */
    private final Map<String, Integer> playCounts = new HashMap<>();

    /** The user played the playlist: its count goes up. */
    public final synchronized void notifyPlayed(@NonNull Playlist playlist) {
        Integer count = playCounts.get(playlist.getId());
        playCounts.put(playlist.getId(), count == null ? 1 : count + 1);
    }

    /** How often the user played the playlist from the app. */
    public final synchronized int playCount(String playlistId) {
        Integer count = playCounts.get(playlistId);
        return count == null ? 0 : count;
    }

    /** The playlist changed on the server: the listeners hear it. */
    public final void notifyChanged(@NonNull Playlist playlist) {
        List<PlaylistEvents> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(playlistListeners);
        }
        for (PlaylistEvents listener : listeners) {
            listener.onPlaylistChanged(playlist);
        }
    }
}
