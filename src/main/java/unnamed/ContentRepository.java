package unnamed;

import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

/**
 * What the device keeps of the user's content for listening offline: the albums the user asked
 * to keep, and the changes of what it keeps, for the pages that show them. Tracks are not
 * downloaded here, so no track's state changes.
 */
public final class ContentRepository {
    /** What the device keeps of a piece of content. */
    public static final class Changes {
        /** Whether the user asked to keep it. */
        public final boolean synced;

        Changes(boolean synced) {
            this.synced = synced;
        }
    }

    /** A change of a piece of content that the device keeps. */
    public static final class Update {
        @NonNull
        final String key;
        @NonNull
        private final Changes changes;

        Update(@NonNull String key, @NonNull Changes changes) {
            this.key = key;
            this.changes = changes;
        }

        @NonNull
        public final Changes getChanges() {
            return changes;
        }
    }

    private final Set<String> kept = new HashSet<String>();
    private final PublishSubject<Update> updates = PublishSubject.create();
    private boolean followsHeard;
    private final java.util.List<ListListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<ListListener>();

    /**
     * The artists that the user follows among the favourites (user.getArtists of the owner), each
     * the app's one object of it (followed, in the signed-in user's list); each load asks the
     * server.
     */
    @NonNull
    public final EventStream<java.util.List<ArtistModel>> artistsRequest(@NonNull final String userId, boolean refresh) {
        return ServerCall.stream("user.getArtists", "owner_id", userId).map(FavoritesRepository.ARTISTS)
                .map(new io.reactivex.functions.Function<java.util.List<ArtistModel>, java.util.List<ArtistModel>>() {
                    @Override
                    public java.util.List<ArtistModel> apply(java.util.List<ArtistModel> artists) {
                        for (ArtistModel artist : artists) {
                            artist.followed |= userId.equals(AppConfig.getUserId());
                            artist.favourite = artist.followed;
                        }
                        return artists;
                    }
                });
    }

    /**
     * A page of the users that the user follows (user.getFollowings), from the offset: each the
     * app's one profile of that user, with its name and whether the signed-in user follows it.
     */
    @NonNull
    public final EventStream<Page<Artwork>> followingList(@NonNull String userId, int offset, int pageSize, @NonNull PageParams params) {
        return users("user.getFollowings", userId, offset, pageSize);
    }

    /** A page of the users that follow the user (user.getFollowers), as {@link #followingList}. */
    @NonNull
    public final EventStream<Page<Artwork>> followersRequest(@NonNull String userId, int offset, int pageSize, @NonNull PageParams params) {
        return users("user.getFollowers", userId, offset, pageSize);
    }

    private static EventStream<Page<Artwork>> users(String method, String userId, final int offset, final int pageSize) {
        return ServerCall.stream(method, "user_id", userId, "start", offset, "nb", pageSize)
                .map(new io.reactivex.functions.Function<org.json.JSONObject, Page<Artwork>>() {
                    @Override
                    public Page<Artwork> apply(org.json.JSONObject results) {
                        org.json.JSONArray data = results.optJSONArray("data");
                        java.util.List<Artwork> users = new java.util.ArrayList<Artwork>();
                        for (int i = 0; data != null && i < data.length(); i++) {
                            org.json.JSONObject entry = data.optJSONObject(i);
                            Artwork user = AnalyticsContext.get().profileRepository.profile(entry.optString("USER_ID"));
                            user.title = entry.optString("NAME");
                            user.followed = entry.optBoolean("IS_FOLLOWED");
                            users.add(user);
                        }
                        return Page.of(users, offset / pageSize);
                    }
                });
    }

    /**
     * The signed-in user follows the user, or no longer does when it did (user.follow,
     * user.unfollow); once the server has it, the listeners hear of it.
     */
    public final void follow(@NonNull Artwork user) {
        if (!followsHeard) {
            followsHeard = true;
            AnalyticsContext.get().profileRepository.addProfileListener(new ProfileListenerAdapter() {
                @Override
                public void onProfileUpdated(Artwork profile) {
                    for (ListListener listener : listeners) {
                        if (profile.isFollowed()) {
                            listener.onAdded(profile);
                        } else {
                            listener.onRemoved(profile);
                        }
                    }
                }
            });
        }
        AnalyticsContext.get().profileRepository.setFollowed(user.getId(), !user.isFollowed());
    }

    public final void addListener(@NonNull ListListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(@NonNull ListListener listener) {
        listeners.remove(listener);
    }

    /** The user's artists changed on the server (these ones): the listeners hear it. */
    public final void publishArtists(@NonNull java.util.List<ArtistModel> changed) {
        for (ListListener listener : listeners) {
            listener.onResults(changed);
        }
    }

    private static String key(String type, String id) {
        return type + "/" + id;
    }

    /**
     * What the device keeps of the content now (the user is the one signed in).
     */
    @NonNull
    public final synchronized EventStream<Changes> fetchEntity(@NonNull String userId, @NonNull String id, @NonNull String type) {
        return EventStream.just(new Changes(kept.contains(key(type, id))));
    }

    /**
     * The changes of what the device keeps of the content, from now on.
     */
    @NonNull
    public final EventStream<Update> observeEntity(@NonNull String id, @NonNull String type) {
        final String key = key(type, id);
        return new EventStream<Update>(updates.filter(new Predicate<Update>() {
            @Override
            public boolean test(Update update) {
                return update.key.equals(key);
            }
        }));
    }

    /**
     * The changes of what the device keeps of the content of the type, whatever its id, from now
     * on.
     */
    @NonNull
    public final fms<Update> updates(@NonNull String type) {
        final String prefix = key(type, "");
        return fms.wrap(updates.filter(new Predicate<Update>() {
            @Override
            public boolean test(Update update) {
                return update.key.startsWith(prefix);
            }
        }));
    }

    /**
     * The tracks of the content whose download changes; none here.
     */
    @NonNull
    public final EventStream<Track> observeChildren(@NonNull String id, @NonNull String type, @NonNull String childType) {
        return new EventStream<Track>(Observable.<Track>never());
    }

    /**
     * The content of the type whose download changes; none here.
     */
    @NonNull
    public final EventStream<Track> observeType(@NonNull String type) {
        return new EventStream<Track>(Observable.<Track>never());
    }

    /**
     * Keeps the album on the device from now on, as a web app's download does ({@link Downloads}):
     * one not among the favourites becomes one first.
     */
    public final void syncAlbum(@NonNull AlbumModel album) {
        if (!album.isFavorite()) {
            AnalyticsContext.get().library.toggleAlbum(album);
        }
        new Downloads().getManager().download(album);
        synchronized (this) {
            kept.add(key("album", album.getId()));
        }
        updates.onNext(new Update(key("album", album.getId()), new Changes(true)));
    }

    /**
     * Keeps the album's state as the album holds it.
     */
    public final void updateAlbum(@NonNull AlbumModel album) {
        synchronized (this) {
            if (album.isSynced()) {
                kept.add(key("album", album.getId()));
            } else {
                kept.remove(key("album", album.getId()));
            }
        }
    }

    /**
     * The changes of the content the device keeps, by content ({@link Selector#select}).
     */
    @NonNull
    public final Selector changes() {
        return new Selector();
    }

    /** Picks the changes of one piece of content, or of all of them. */
    public static final class Selector {
        /**
         * The changes of the content with the id and type (all, for none): none here, since no
         * download runs.
         */
        @NonNull
        public final EventStream<Content> select(String id, String type) {
            return new EventStream<Content>(Observable.<Content>never());
        }
    }

    /** The content of the type whose download changes ({@link #observeType}). */
    @NonNull
    public final EventStream<Track> observeAll(@NonNull String type) {
        return observeType(type);
    }

    /** The changes of the content ({@link #observeEntity}). */
    @NonNull
    public final EventStream<Update> observe(@NonNull String id, @NonNull String type) {
        return observeEntity(id, type);
    }

    /**
     * The playlist changed (its tracks, its state): the pages that show it hear what the device
     * keeps of it.
     */
    public final synchronized void publishChange(@NonNull Playlist playlist) {
        updates.onNext(new Update(key("playlist", playlist.getId()), new Changes(kept.contains(key("playlist", playlist.getId())))));
    }

    /**
     * The device no longer keeps the playlist or album: the pages that show it hear it.
     */
    public final void release(@NonNull Playable item) {
        String key = item instanceof Playlist ? key("playlist", ((Playlist) item).getId()) : key("album", ((AlbumModel) item).getId());
        synchronized (this) {
            kept.remove(key);
        }
        new Downloads().getManager().release(item);
        updates.onNext(new Update(key, new Changes(false)));
    }

    /**
     * The playlist waits to be kept on the device: the device keeps it from now on.
     */
    public final void publishSync(@NonNull Playlist playlist) {
        synchronized (this) {
            kept.add(key("playlist", playlist.getId()));
        }
        updates.onNext(new Update(key("playlist", playlist.getId()), new Changes(true)));
    }
}
