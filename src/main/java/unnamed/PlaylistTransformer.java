/*
 * Turns the server's list of playlists into new Playlist objects, separate from the shared ones in
 * PlaylistStore, that carry only an id and a title; build returns an fnu whose a method does this
 * on each call.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the playlists of a list of playlists that the server sent (a "data" array of summaries).
 */
public final class PlaylistTransformer {
    @NonNull
    public fnu<JSONObject, List<Playlist>> build() {
        return new fnu<JSONObject, List<Playlist>>() {
            @Override
            public List<Playlist> a(JSONObject results) {
                List<Playlist> playlists = new ArrayList<>();
                JSONArray data = results.optJSONArray("data");
                // A missing "data" array yields an empty list; otherwise one playlist per element,
                // in array order, with a missing ID or TITLE read as empty text.
                for (int i = 0; data != null && i < data.length(); i++) {
                    Playlist playlist = new Playlist();
                    playlist.id = data.optJSONObject(i).optString("ID");
                    playlist.setTitle(data.optJSONObject(i).optString("TITLE"));
                    playlists.add(playlist);
                }
                return playlists;
            }
        };
    }
}
