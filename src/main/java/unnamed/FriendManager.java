/*
 * Sends the server's user methods through RxHost and passes each outcome to the registered
 * listeners that are FriendCallback instances. loadFavorites reads the library, splits its entries
 * into album and artist models and reports them, then always goes on to request the friends, so
 * friends load whether the library call succeeded or failed. addFriend and removeFriend send a
 * favourite change of type friend and report the given profile back as a UserInfo. The listener
 * list is the only shared state.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A user's friends and favourites on the server: loads them (the library's albums and artists,
 * then the friends) and adds or takes out friends, telling its listeners ({@link FriendCallback})
 * on the main thread.
 */
public final class FriendManager {
    /**
     * Copy-on-write, so callbacks() can iterate it while a listener is added or removed without a
     * ConcurrentModificationException.
     */
    private final List<ListenerHandle> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull ListenerHandle listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull ListenerHandle listener) {
        listeners.remove(listener);
    }

    /**
     * Builds a new list on each call with only the FriendCallback listeners; other ListenerHandle
     * kinds stay registered but hear nothing from this class. Because the list is a copy, a
     * listener removed during a round of notifications still gets the rest of that round.
     */
    private List<FriendCallback> callbacks() {
        List<FriendCallback> callbacks = new ArrayList<>();
        for (ListenerHandle listener : listeners) {
            if (listener instanceof FriendCallback) {
                callbacks.add((FriendCallback) listener);
            }
        }
        return callbacks;
    }

    /** Loads the user's favourite albums and artists, then (at most count of) the user's friends. */
    public final void loadFavorites(@NonNull final String userId, final int count) {
        RxHost.read("user.getLibrary", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                List<AlbumModel> albums = new ArrayList<>();
                List<ArtistModel> artists = new ArrayList<>();
                JSONArray data = results.optJSONArray("data");
                // With no data array the loop does not run, and the empty album and artist lists
                // are still reported.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    // Entries whose TYPE is neither album nor artist are skipped; each model gets
                    // only its ID.
                    if ("album".equals(item.optString("TYPE"))) {
                        AlbumModel album = new AlbumModel();
                        album.id = item.optString("ID");
                        albums.add(album);
                    } else if ("artist".equals(item.optString("TYPE"))) {
                        ArtistModel artist = new ArtistModel();
                        artist.id = item.optString("ID");
                        artists.add(artist);
                    }
                }
                for (FriendCallback callback : callbacks()) {
                    callback.onFavoriteAlbumsLoaded(albums);
                    callback.onFavoriteArtistsLoaded(artists);
                }
                // Friends are requested only after the library callbacks have run, so listeners
                // hear albums and artists before friends.
                loadFriends(userId, count);
            }
        }, new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (FriendCallback callback : callbacks()) {
                    callback.onFavoriteAlbumsError();
                    callback.onFavoriteArtistsError();
                }
                // The error path goes on to the friends too, so a failed library read does not
                // hold them back.
                loadFriends(userId, count);
            }
        }, "owner_id", userId);
    }

    private void loadFriends(@NonNull final String userId, int count) {
        RxHost.read("user.getFriends", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                List<UserInfo> friends = new ArrayList<>();
                JSONArray data = results.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    // Each friend is built from its ID and NAME; optString gives an empty string
                    // for a missing key.
                    friends.add(new UserInfo(data.optJSONObject(i).optString("ID"), data.optJSONObject(i).optString("NAME")));
                }
                for (FriendCallback callback : callbacks()) {
                    callback.onFriendsLoaded(userId, new ItemPage<>(friends));
                }
            }
        }, new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (FriendCallback callback : callbacks()) {
                    // The numeric error code is passed as text, e.g. code 800 becomes "800",
                    // together with the whole ErrorInfo.
                    callback.onFriendsError(String.valueOf(error.code), error);
                }
            }
        }, "owner_id", userId, "nb", count);
    }

    /**
     * Sends user.addFavorite with type "friend" and the profile's userId.
     */
    public final void addFriend(@NonNull final UserProfile user) {
        RxHost.send("user.addFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (FriendCallback callback : callbacks()) {
                    // The reply's content is not read; the user reported is rebuilt from the
                    // profile that was passed in.
                    callback.onFriendAdded(new UserInfo(user.userId, user.name));
                }
            }
        }, new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (FriendCallback callback : callbacks()) {
                    callback.onFriendAddError(String.valueOf(error.code), error);
                }
            }
        }, "type", "friend", "id", user.userId);
    }

    /**
     * Sends user.removeFavorite with the same type and id arguments as addFriend.
     */
    public final void removeFriend(@NonNull final UserProfile user) {
        RxHost.send("user.removeFavorite", new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (FriendCallback callback : callbacks()) {
                    callback.onFriendRemoved(new UserInfo(user.userId, user.name));
                }
            }
        }, new Callback2<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo error) {
                for (FriendCallback callback : callbacks()) {
                    callback.onFriendRemoveError(String.valueOf(error.code), error);
                }
            }
        }, "type", "friend", "id", user.userId);
    }
}
