package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads a track from the server's description of it: ID, TITLE, ARTIST, ALBUM, ALBUM_ID,
 * ARTIST_ID, DURATION and PREVIEW.
 */
public final class TrackParser implements ResultMapper<Track> {
    @Override
    public Track map(@NonNull JSONObject item) {
        Track track = new Track(item.optString("ID"), item.optString("TITLE"), item.optString("ARTIST"),
                item.optString("ALBUM"));
        track.albumId = item.optString("ALBUM_ID", null);
        track.artistId = item.optString("ARTIST_ID", null);
        track.duration = item.optInt("DURATION");
        track.previewUrl = item.optString("PREVIEW", null);
        return track;
    }
}
