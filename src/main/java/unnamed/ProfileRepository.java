package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import deezer.android.app.DZMidlet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The users' profiles, from the server: each user's profile is one object for the whole app, so a
 * change (a follow) shows on every page that shows it; its listeners hear of the changes. The
 * recently played items of the last profile loaded are kept for the next page.
 */
public final class ProfileRepository extends BaseRepository {
    /** Queue priority 10; equal calls do not replace each other. */
    private static final int COMMAND = 10;

    private final List<ProfileListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Artwork> profiles = new HashMap<>();
    private final Map<String, List<TimedItem<ProfileItem>>> recentlyPlayed = new HashMap<>();

    public ProfileRepository() {
        super(new RequestContext());
    }

    /**
     * The profile of the user with the id: the signed-in user's own ({@link CurrentUser}) or
     * another user's.
     */
    @NonNull
    public synchronized Artwork profile(@NonNull String id) {
        Artwork profile = profiles.get(id);
        boolean own = id.equals(AppConfig.getUserId());
        if (profile == null || (profile instanceof CurrentUser) != own) {
            profile = own ? new CurrentUser() : new Artwork();
            profile.id = id;
            profiles.put(id, profile);
        }
        UserData data = AppComponents.getPreferences(DZMidlet.instance).getDataStore().userData;
        if (own && profile.title == null && data != null) {
            // The signed-in user's name is known from the user's data before the profile loads.
            profile.title = data.description;
        }
        return profile;
    }

    /**
     * The user's whole profile (user.getProfile): name, picture, counts of the library, the items
     * played lately; the user's own profile says what only its owner sees. When it comes, the
     * profile object takes its name, picture, privacy and whether the signed-in user follows it.
     */
    @NonNull
    public fms<JSONObject> getCompleteProfile(@NonNull final String id, boolean forceRefresh, boolean myProfile) {
        return call("user.getProfile", false, "owner_id", id, "own", myProfile).d(new fnu<JSONObject, JSONObject>() {
            @Override
            public JSONObject a(JSONObject results) {
                JSONObject data = results.optJSONObject("data");
                if (data != null) {
                    Artwork profile = profile(id);
                    profile.title = data.optString("NAME");
                    profile.picture = data.optString("PICTURE", null);
                    profile.bio = data.optString("BIO", null);
                    profile.isPrivate = data.optBoolean("IS_PRIVATE");
                    profile.followed = data.optBoolean("IS_FOLLOWED");
                    keepRecentlyPlayed(id, data.optJSONArray("RECENTLY_PLAYED"));
                }
                return results;
            }
        });
    }

    private synchronized void keepRecentlyPlayed(String id, @Nullable JSONArray played) {
        List<TimedItem<ProfileItem>> items = new ArrayList<>();
        for (int i = 0; played != null && i < played.length(); i++) {
            JSONObject entry = played.optJSONObject(i);
            items.add(TimedItem.create(entry.optLong("TIMESTAMP"), new ProfileItem(entry.optString("TYPE"),
                    entry.optString("ID"), entry.optString("TITLE"), entry.optString("SUBTITLE"))));
        }
        recentlyPlayed.put(id, items);
    }

    /** The items that the user played lately, as the last profile loaded listed them. */
    @NonNull
    public synchronized fms<List<TimedItem<ProfileItem>>> getRecentlyPlayed(@NonNull String id) {
        List<TimedItem<ProfileItem>> items = recentlyPlayed.get(id);
        return fms.a(Collections.singletonList(items == null ? Collections.<TimedItem<ProfileItem>>emptyList() : items));
    }

    public void addProfileListener(@NonNull ProfileListener listener) {
        listeners.add(listener);
    }

    public void removeProfileListener(@NonNull ProfileListener listener) {
        listeners.remove(listener);
    }

    /**
     * The signed-in user follows the user with the id, or no longer does (user.follow,
     * user.unfollow); the listeners hear of the profile's change, or of the failure.
     */
    public void setFollowed(@NonNull final String id, final boolean follow) {
        call(follow ? "user.follow" : "user.unfollow", true, "follow_id", id).a(fnf.a()).a(new fnt<JSONObject>() {
            @Override
            public void a(JSONObject results) {
                Artwork profile = profile(id);
                profile.followed = follow;
                for (ProfileListener listener : listeners) {
                    listener.onProfileUpdated(profile);
                }
            }
        }, new fnt<Throwable>() {
            @Override
            public void a(Throwable error) {
                for (ProfileListener listener : listeners) {
                    listener.onProfileFailed(id, Failures.from(error));
                }
            }
        });
    }

    /** A server call (through the request queues) as a stream of its one answer. */
    @NonNull
    static fms<JSONObject> call(final String method, final boolean write, final Object... params) {
        return fms.wrap(Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(final ObservableEmitter<JSONObject> emitter) {
                new RequestExecutor().execute(new NetworkRequest(COMMAND, method, write, params) {
                    @Override
                    protected void onSuccess(JSONObject results) {
                        emitter.onNext(results);
                        emitter.onComplete();
                    }

                    @Override
                    protected void onFailure() {
                        emitter.tryOnError(new RequestFailedException(this));
                    }
                });
            }
        }));
    }

    /**
     * What a user's page shows of the user: name, picture, the counts of the library and the
     * items played lately.
     */
    public static final class ProfileData {
        @NonNull
        public final String id;
        @NonNull
        public final String name;
        @Nullable
        public String picture;
        public int playlists;
        public int albums;
        public int artists;
        public int followers;
        /** The items played lately, newest first. */
        @NonNull
        public final List<TimedItem<ProfileItem>> items = new ArrayList<>();
        /** How many albums and playlists the user's library holds. */
        @NonNull
        public final IntValueModel counter = new IntValueModel();
        /** Whether the page's list of items has to be made again. */
        public boolean needsItemsRefresh;

        public ProfileData(@NonNull String id, @NonNull String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The albums the user played most, most played first (user.getTopAlbums). */
    @NonNull
    public final ServerRequest createRequest(@NonNull String id, boolean forceRefresh) {
        return new ServerRequest("user.getTopAlbums", "owner_id", id);
    }

    private final List<Listener2> albumListeners = new CopyOnWriteArrayList<>();

    public final void addListener(@NonNull Listener2 listener) {
        albumListeners.add(listener);
    }

    public final void removeListener(@NonNull Listener2 listener) {
        albumListeners.remove(listener);
    }

    /**
     * Keeps the album among the user's favourites on the server, or lets it go when it is there;
     * the listeners hear it once the server took the change.
     */
    public final void save(@NonNull final AlbumModel album) {
        final boolean add = !album.isFavorite();
        ServerCall.change(add ? "user.addAlbum" : "user.removeAlbum", "album_id", album.getId()).a(fnf.a())
                .a(new fnt<JSONObject>() {
                    @Override
                    public void a(JSONObject results) {
                        album.favorite = add;
                        for (Listener2 listener : albumListeners) {
                            if (add) {
                                listener.onAdded(album);
                            } else {
                                listener.onRemoved(album);
                            }
                        }
                    }
                }, new fnt<Throwable>() {
                    @Override
                    public void a(Throwable error) {
                        ErrorReporter.log("album not kept: " + error);
                    }
                });
    }
}
