/*
 * Builds the parser that turns a JSON answer into `Playlist` objects. `parse(RawResponse)` takes
 * the response's `results` object and runs the same mapping as `apply`. `apply` reads each entry
 * of the `"data"` array field by field into a new `Playlist`.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the readers of the server's answers.
 */
public final class ParserFactory {
    /**
     * Reads a list of playlists: the answer's "data" array of playlist summaries.
     */
    public PlaylistsParser playlists() {
        return new PlaylistsParser();
    }

    public static final class PlaylistsParser implements EntityMapper<JSONObject, List<Playlist>> {
        public List<Playlist> parse(RawResponse response) {
            return apply(response.results);
        }

        @Override
        public List<Playlist> apply(JSONObject answer) {
            // A missing or non-array `"data"` gives an empty list rather than an error.
            JSONArray data = answer.optJSONArray("data");
            List<Playlist> playlists = new ArrayList<Playlist>();
            if (data == null) {
                return playlists;
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (item == null) {
                    continue;
                }
                Playlist playlist = new Playlist();
                playlist.id = item.optString("ID");
                playlist.setTitle(item.optString("TITLE"));
                playlist.trackCount = item.optInt("NB_TRACKS");
                // These fields fall back to null when the key is absent, while `ID`, `TITLE` and
                // `OWNER_NAME` fall back to an empty string.
                playlist.coverUrl = item.optString("PICTURE", null);
                playlist.favorites = item.optBoolean("IS_FAVORITES");
                playlist.creatorName = item.optString("OWNER_NAME");
                playlist.description = item.optString("DESCRIPTION", null);
                // A playlist without `IS_PUBLIC` counts as public.
                playlist.isPublic = item.optBoolean("IS_PUBLIC", true);
                playlist.ownerId = item.optString("OWNER_ID", null);
                // `owned` is true only when an owner id came and equals the current user's id; a
                // missing owner means not owned.
                playlist.owned = playlist.ownerId != null && playlist.ownerId.equals(AppConfig.getUserId());
                playlist.added = item.optLong("DATE_ADD");
                playlist.updated = item.optLong("DATE_MOD");
                playlists.add(playlist);
            }
            return playlists;
        }
    }
}
