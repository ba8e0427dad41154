package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads tracks and playlists from the server for a web app, as streams.
 */
public final class TrackRepo {
    @NonNull
    final TrackSource trackStore;
    @NonNull
    final Api2 apiClient;
    /** The server's answers for playlists (with their tracks). */
    @NonNull
    public final PlaylistSource playlistSource;

    public TrackRepo(@NonNull TrackSource trackStore, @NonNull Api2 apiClient) {
        this.trackStore = trackStore;
        this.apiClient = apiClient;
        this.playlistSource = new PlaylistSource(apiClient);
    }

    /** The tracks of the ids that the server knows, in their order (one value). */
    public final RxSingle<List<Track>> loadTracks(@NonNull List<String> ids) {
        return RxSingle.of(trackStore.getTracks(ids)).map(new StreamFunction<JSONObject, List<Track>>() {
            @Override
            public List<Track> apply(JSONObject results) {
                return ServerTracks.read(results, "data");
            }
        });
    }

    /** The playlist with its tracks (one value). */
    public final RxSingle<Playlist> loadPlaylist(@NonNull String playlistId) {
        return playlistSource.load(playlistId).map(RxCompat.fromMapper(new PlaylistMapper(playlistId)));
    }

    /** The playlists of the user, the favourite-tracks one among them; waits for the server. */
    final List<Playlist> userPlaylists(@NonNull String userId) {
        return new ParserFactory().playlists().apply(apiClient.load(userId, ListOperations.Policy.NETWORK, true).source.toBlocking().first());
    }

    /** Loads a playlist's answer. */
    public static final class PlaylistSource {
        @NonNull
        private final Api2 api;

        PlaylistSource(@NonNull Api2 api) {
            this.api = api;
        }

        public final RxSingle<Response> load(@NonNull String playlistId) {
            return RxSingle.from(api.b(playlistId).source);
        }
    }
}
