package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import deezer.android.app.DZMidlet;

/**
 * Searches the server's playlists by words and tells its listeners ({@link EventListener}) what
 * each search found, on the main thread. The answer of each search is kept, so that asking again
 * without refresh answers at once.
 */
public final class ChannelRepository {
    @NonNull
    private final Api2 api;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<Playlist>> answers = new HashMap<>();

    public ChannelRepository(@NonNull Api2 api) {
        this.api = api;
    }

    /** The listener hears the searches from now on. */
    public final void a(@NonNull EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.listenedTo = this;
    }

    /** The listener hears no more searches. */
    public final void b(@NonNull EventListener listener) {
        listeners.remove(listener);
        if (listener.listenedTo == this) {
            listener.listenedTo = null;
        }
    }

    /** Ends the listening that the subscription stands for (a listener added here). */
    public final void c(@NonNull Subscription subscription) {
        if (subscription instanceof EventListener) {
            b((EventListener) subscription);
        }
    }

    /**
     * Searches the playlists whose title has the settings' words, for the settings' user (the
     * signed-in user when it names none); the listeners get at most count of them. With refresh
     * the server is asked again even when an answer of the same search is kept.
     */
    public final void c(@NonNull final Settings settings, int count, boolean refresh) {
        final String key = settings.userId + '\n' + count + '\n' + settings.query;
        List<Playlist> kept;
        synchronized (answers) {
            kept = answers.get(key);
        }
        if (!refresh && kept != null) {
            for (EventListener listener : listeners) {
                listener.e(settings, kept);
            }
            return;
        }
        UserSession user = TextUtils.isEmpty(settings.userId) ? AppConfig.getUser() : User.fromId(settings.userId);
        ListRequest request = ListRequest.builder().with(settings.query).with(user).with(count).build();
        api.load(request).map(new ErrorConsumer<RawResponse, List<Playlist>>() {
            @Override
            public List<Playlist> apply(RawResponse response) {
                List<Playlist> found = new ParserFactory().playlists().parse(response);
                return found.size() > count ? found.subList(0, count) : found;
            }
        }).deliverOn(Schedulers.ui()).subscribe(new Callback2<List<Playlist>>() {
            @Override
            public void accept(List<Playlist> playlists) {
                synchronized (answers) {
                    answers.put(key, playlists);
                }
                for (EventListener listener : listeners) {
                    listener.e(settings, playlists);
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Content content = new Content();
                content.code = new ErrorCodeMapper(AppComponents.getAppComponent(DZMidlet.instance)).a(error);
                content.message = error.getMessage();
                for (EventListener listener : listeners) {
                    listener.g(content);
                }
            }
        });
    }

    private final List<SearchResultListener> searchListeners = new CopyOnWriteArrayList<>();

    /** The listener hears the searches by kind (tracks, artists...) from now on. */
    public final void addListener(@NonNull SearchResultListener listener) {
        if (!searchListeners.contains(listener)) {
            searchListeners.add(listener);
        }
    }

    /** The listener hears no more searches by kind. */
    public final void removeListener(@NonNull SearchResultListener listener) {
        searchListeners.remove(listener);
    }

    /** Searches the tracks whose title has the query; the search listeners hear the tracks found. */
    public final void searchTracks(@NonNull SearchOptions options) {
        search("track", options);
    }

    /** Searches the artists whose name has the query. */
    public final void searchArtists(@NonNull SearchOptions options) {
        search("artist", options);
    }

    /** Searches the albums whose title has the query. */
    public final void searchAlbums(@NonNull SearchOptions options) {
        search("album", options);
    }

    /** Searches the public playlists whose title has the query. */
    public final void searchPlaylists(@NonNull SearchOptions options) {
        search("playlist", options);
    }

    /** Searches the talk shows whose title has the query; each is heard as an episode of the show's id. */
    public final void searchTalkshows(@NonNull SearchOptions options) {
        search("talkshow", options);
    }

    /**
     * Asks the server (search.get) for one kind of result and tells the search listeners, on the
     * main thread: the items found ("data": ID, TITLE or NAME, for tracks ARTIST, ALBUM_ID,
     * ARTIST_ID, for albums ARTIST), or the failure, as a {@link NoNetworkError} when the server
     * could not be reached.
     */
    private void search(@NonNull final String type, @NonNull final SearchOptions options) {
        ServerCall.read("search.get", "type", type, "query", options.query).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                JSONArray data = results.optJSONArray("data");
                List<Object> found = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item != null) {
                        found.add(parse(type, item));
                    }
                }
                for (SearchResultListener listener : searchListeners) {
                    deliver(listener, type, options, found);
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Content content;
                int code = new ErrorCodeMapper(AppComponents.getAppComponent(DZMidlet.instance)).a(error);
                if (code <= 1) {
                    content = new NoNetworkError(error.getMessage());
                } else {
                    content = new Content();
                    content.code = code;
                    content.message = error.getMessage();
                }
                for (SearchResultListener listener : searchListeners) {
                    fail(listener, type, content);
                }
            }
        });
    }

    private static Object parse(String type, JSONObject item) {
        String id = item.optString("ID");
        switch (type) {
            case "track":
                Track track = new Track(id, item.optString("TITLE"), item.optString("ARTIST"), item.optString("ALBUM"));
                track.albumId = item.optString("ALBUM_ID", null);
                track.artistId = item.optString("ARTIST_ID", null);
                return track;
            case "artist":
                ArtistModel artist = new ArtistModel();
                artist.id = id;
                artist.name = item.optString("NAME");
                return artist;
            case "album":
                AlbumModel album = new AlbumModel();
                album.id = id;
                album.title = item.optString("TITLE");
                album.artistName = item.optString("ARTIST");
                return album;
            case "playlist":
                Playlist playlist = new Playlist();
                playlist.id = id;
                playlist.setTitle(item.optString("TITLE"));
                playlist.trackCount = item.optInt("NB_TRACKS");
                return playlist;
            default:
                Episode episode = new Episode();
                episode.id = id;
                episode.title = item.optString("TITLE");
                return episode;
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliver(SearchResultListener listener, String type, SearchOptions options, List<?> found) {
        switch (type) {
            case "track":
                listener.onTrackResults(options, (List<Track>) found);
                break;
            case "artist":
                listener.onArtistResults(options, (List<ArtistModel>) found);
                break;
            case "album":
                listener.onAlbumResults(options, (List<AlbumModel>) found);
                break;
            case "playlist":
                listener.onPlaylistResults(options, (List<Playlist>) found);
                break;
            default:
                listener.onEpisodeResults(options, (List<Episode>) found);
        }
    }

    private static void fail(SearchResultListener listener, String type, Content content) {
        switch (type) {
            case "artist":
                listener.onArtistError(content);
                break;
            case "album":
                listener.onAlbumError(content);
                break;
            case "playlist":
                listener.onPlaylistError(content);
                break;
            default:
                listener.onSearchError(content);
        }
    }
}
