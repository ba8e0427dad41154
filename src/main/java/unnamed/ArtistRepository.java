package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscriber;

/**
 * Loads artists from the server and tells its observers, on the main thread, each time one is
 * loaded.
 */
public final class ArtistRepository extends BaseRepository {
    private final List<ArtistObserverAdapter> observers = new CopyOnWriteArrayList<ArtistObserverAdapter>();
    private final List<FollowEvents> followListeners = new CopyOnWriteArrayList<FollowEvents>();
    /** The artists the app shows, one instance each, so that a load changes what every page shows. */
    private final Map<String, ArtistModel> artists = new HashMap<String, ArtistModel>();
    /** Where the artists' top tracks were last played from, by artist id. */
    private final Map<String, Integer> playbackPositions = new HashMap<String, Integer>();

    public ArtistRepository() {
        super(new RequestContext());
    }

    public final void addArtistObserver(ArtistObserverAdapter observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public final void removeArtistObserver(ArtistObserverAdapter observer) {
        observers.remove(observer);
    }

    /**
     * Loads the artist; a failed load is tried again up to retries times, then tells nobody. With
     * refresh the server is asked even when a cached answer exists.
     */
    public final void loadArtist(final String id, final int retries, final boolean refresh) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.type = "artist";
        builder.id = id;
        builder.userId = AppConfig.getUserId();
        builder.policy = refresh ? ListOperations.Policy.NETWORK : ListOperations.Policy.CACHE_FIRST;
        new ApiService().load(builder.build()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject results) {
                final ArtistModel artist = new ArtistModel();
                artist.id = results.optString("ID", id);
                artist.name = results.optString("TITLE");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (ArtistObserverAdapter observer : observers) {
                            observer.onArtistUpdated(artist);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                if (retries > 0) {
                    loadArtist(id, retries - 1, refresh);
                } else {
                    ErrorReporter.log("artist load failed: " + error);
                }
            }
        });
    }

    /**
     * The artist's albums, newest first, at most count of them (each load asks the server, so a
     * refresh does too).
     */
    @NonNull
    public final EventStream<AlbumsResponse> getRelatedAlbums(@NonNull String artistId, int count, boolean refresh) {
        return ServerCall.stream("artist.getAlbums", "artist_id", artistId, "nb", count)
                .map(new io.reactivex.functions.Function<JSONObject, AlbumsResponse>() {
                    @Override
                    public AlbumsResponse apply(JSONObject results) {
                        List<AlbumItem> items = new ArrayList<AlbumItem>();
                        JSONArray data = results.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject album = data.optJSONObject(i);
                            items.add(new AlbumItem(album.optString("ID"), album.optString("TITLE"), album.optString("ARTIST")));
                        }
                        return new AlbumsResponse(new AlbumList(items));
                    }
                });
    }

    /**
     * The artist's albums, newest first, at most count of them, with their release dates (each
     * load asks the server, so a refresh does too).
     */
    @NonNull
    public final fms<List<AlbumModel>> loadAlbums(@NonNull final String artistId, int count, boolean refresh) {
        return ServerCall.fetch("artist.getAlbums", "artist_id", artistId, "nb", count)
                .d(new fnu<JSONObject, List<AlbumModel>>() {
                    @Override
                    public List<AlbumModel> a(JSONObject results) {
                        List<AlbumModel> albums = new ArrayList<AlbumModel>();
                        JSONArray data = results.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject json = data.optJSONObject(i);
                            AlbumModel album = AnalyticsContext.get().library.album(json.optString("ID"));
                            album.title = json.optString("TITLE");
                            album.artistName = json.optString("ARTIST");
                            album.artist = artist(artistId);
                            album.section = json.optInt("SECTION");
                            album.releaseDate = json.optString("YEAR");
                            albums.add(album);
                        }
                        return albums;
                    }
                });
    }

    /** An answer of albums ({@link #getRelatedAlbums}). */
    public static final class AlbumsResponse {
        @NonNull
        public final AlbumList content;

        AlbumsResponse(@NonNull AlbumList content) {
            this.content = content;
        }
    }

    /** Albums as the rows of a list; the items may be replaced (such as by a part of them). */
    public static final class AlbumList extends java.util.AbstractList<MediaItem> {
        @NonNull
        public List<AlbumItem> items;

        AlbumList(@NonNull List<AlbumItem> items) {
            this.items = items;
        }

        @Override
        public MediaItem get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }
    }

    /**
     * The artist with the id; only its id is known until it is loaded ({@link #loadArtist(String, boolean)}).
     */
    @NonNull
    public final synchronized ArtistModel artist(@NonNull String artistId) {
        ArtistModel artist = artists.get(artistId);
        if (artist == null) {
            artist = new ArtistModel();
            artist.id = artistId;
            artists.put(artistId, artist);
        }
        return artist;
    }

    /**
     * The artist (its name, fans, whether the user follows it) with the sections of its
     * discography (each load asks the server, so a refresh does too).
     */
    @NonNull
    public final EventStream<ArtistResponse> loadArtist(@NonNull final String artistId, boolean refresh) {
        return ServerCall.stream("content.get", "type", "artist", "id", artistId, "owner_id", AppConfig.getUserId())
                .map(new io.reactivex.functions.Function<JSONObject, ArtistResponse>() {
                    @Override
                    public ArtistResponse apply(JSONObject results) {
                        ArtistModel artist = artist(artistId);
                        artist.name = results.optString("TITLE");
                        artist.fans = results.optInt("NB_FAN");
                        artist.followed = results.optBoolean("IS_FOLLOWED");
                        return read(results, artist);
                    }
                });
    }

    /**
     * The artist's top tracks, best first, with its albums (each load asks the server, so a
     * refresh does too).
     */
    @NonNull
    public final EventStream<ArtistResponse> loadTopTracks(@NonNull final String artistId, boolean refresh) {
        return ServerCall.stream("artist.getTopTracks", "artist_id", artistId)
                .map(new io.reactivex.functions.Function<JSONObject, ArtistResponse>() {
                    @Override
                    public ArtistResponse apply(JSONObject results) {
                        return read(results, artist(artistId));
                    }
                });
    }

    /** The artist's top tracks, best first, at most limit of them (each load asks the server). */
    @NonNull
    public final fms<List<Track>> getTopTracks(@NonNull String artistId, int limit, boolean refresh) {
        return ServerCall.fetch("artist.getTopTracks", "artist_id", artistId, "nb", limit).d(new fnu<JSONObject, List<Track>>() {
            @Override
            public List<Track> a(JSONObject results) {
                return ServerTracks.read(results, "data");
            }
        });
    }

    /** The top tracks ("data") and the albums ("ALBUMS") of an answer for the artist. */
    @NonNull
    private static ArtistResponse read(@NonNull JSONObject results, @NonNull ArtistModel artist) {
        ArtistResponse response = new ArtistResponse();
        response.tracks.addAll(ServerTracks.read(results, "data"));
        if (!response.tracks.isEmpty()) {
            synchronized (artist.tracks) {
                artist.tracks.clear();
                artist.tracks.addAll(response.tracks);
            }
        }
        JSONArray albums = results.optJSONArray("ALBUMS");
        for (int i = 0; albums != null && i < albums.length(); i++) {
            JSONObject json = albums.optJSONObject(i);
            AlbumModel album = AnalyticsContext.get().library.album(json.optString("ID"));
            album.title = json.optString("TITLE");
            album.artistName = json.optString("ARTIST");
            album.artist = artist;
            album.section = json.optInt("SECTION");
            response.response.getItems().add(album);
            if (!response.sections.contains(album.section)) {
                response.sections.add(album.section);
            }
        }
        return response;
    }

    /** The start of the server's text about the artist, at most length characters. */
    @NonNull
    public final EventStream<BiographyResponse> loadBiography(@NonNull String artistId, int length, boolean refresh) {
        return ServerCall.stream("artist.getBiography", "artist_id", artistId, "length", length)
                .map(new io.reactivex.functions.Function<JSONObject, BiographyResponse>() {
                    @Override
                    public BiographyResponse apply(JSONObject results) {
                        return new BiographyResponse(results.optString("BIO"));
                    }
                });
    }

    /** The artist's playlists: the public playlists with its tracks, the most first. */
    @NonNull
    public final EventStream<Page<Playlist>> loadPlaylists(@NonNull String artistId, boolean refresh) {
        return ServerCall.stream("artist.getPlaylists", "artist_id", artistId)
                .map(new io.reactivex.functions.Function<JSONObject, Page<Playlist>>() {
                    @Override
                    public Page<Playlist> apply(JSONObject results) {
                        return Page.of(new ParserFactory().playlists().apply(results), 0);
                    }
                });
    }

    public final void addListener(@NonNull FollowEvents listener) {
        followListeners.add(listener);
    }

    public final void removeListener(@NonNull FollowEvents listener) {
        followListeners.remove(listener);
    }

    /**
     * Follows the artist, or stops following it; the listeners hear the change once the server
     * took it.
     */
    public final void toggleFollow(@NonNull final ArtistModel artist) {
        final boolean follow = !artist.isFollowed();
        ServerCall.write(follow ? "user.addArtist" : "user.removeArtist", "artist_id", artist.getId())
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        artist.followed = follow;
                        artist.favourite = follow;
                        AnalyticsContext.get().contentRepository.publishArtists(java.util.Collections.singletonList(artist));
                        for (FollowEvents listener : followListeners) {
                            if (follow) {
                                listener.onFollowed(artist.getId());
                            } else {
                                listener.onFollowCleared(artist.getId());
                            }
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        ErrorReporter.log("artist follow not changed: " + error);
                    }
                });
    }

    /** Whether the place the artists' top tracks were played from is kept. */
    public static boolean isEnabled() {
        return true;
    }

    /** Keeps where the artist's top tracks were last played from. */
    public final synchronized void setPlaybackPosition(@NonNull String artistId, int position) {
        playbackPositions.put(artistId, position);
    }
}
