package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the tracks of albums from the server.
 */
public final class TrackRepository {
    /**
     * The album's tracks in the album's order (album.getTracks), for the user. Emits once.
     *
     * @param online ask the server, not a kept answer (this build keeps none)
     */
    @NonNull
    public final fms<TracksResponse> getAlbumTracks(@NonNull String userId, @NonNull String albumId, boolean online) {
        return ServerCall.fetch("album.getTracks", "album_id", albumId, "owner_id", userId)
                .d(new fnu<JSONObject, TracksResponse>() {
                    @Override
                    public TracksResponse a(JSONObject results) {
                        final List<Track> tracks = new TrackListParser(new TrackParser()).map(results);
                        return new TracksResponse() {
                            @Override
                            public List<Track> getTracks() {
                                return tracks;
                            }
                        };
                    }
                });
    }
}
