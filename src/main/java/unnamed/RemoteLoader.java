package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads content that the server sends.
 */
public final class RemoteLoader {
    /** The playlists read last, by id. */
    static final Map<String, Playlist> READ = new ConcurrentHashMap<String, Playlist>();

    private RemoteLoader() {
    }

    /**
     * Reads a playlist with its tracks from the server's answer (content.get: ID, TITLE,
     * NB_TRACKS and TRACKS, one description a track), for the playlist of the id.
     */
    public static final class Mapper implements ResultMapper<Playlist> {
        @NonNull
        private final String playlistId;

        public Mapper(@NonNull String playlistId) {
            this.playlistId = playlistId;
        }

        @Override
        public Playlist map(@NonNull JSONObject results) {
            Playlist playlist = new Playlist();
            playlist.id = playlistId;
            playlist.setTitle(results.optString("TITLE"));
            JSONArray tracks = results.optJSONArray("TRACKS");
            TrackParser parser = new TrackParser();
            for (int i = 0; tracks != null && i < tracks.length(); i++) {
                playlist.tracks.add(parser.map(tracks.optJSONObject(i)));
            }
            playlist.trackCount = results.optInt("NB_TRACKS", playlist.tracks.size());
            READ.put(playlistId, playlist);
            return playlist;
        }
    }
}
