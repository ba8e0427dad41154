/*
 * Builds a mapper that turns a server answer's "data" array into AlbumModels in the same order,
 * each with its id, title, artist name, favourite flag and add time.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the reader of the server's album lists: a "data" array of albums ({"ID", "TITLE",
 * "ARTIST", "ARTIST_ID", "DATE_ADD"}), all kept by the user.
 */
public final class AlbumMapperFactory {
    @NonNull
    public final Mapper<JSONObject, List<AlbumModel>> create() {
        return new Mapper<JSONObject, List<AlbumModel>>() {
            @Override
            public List<AlbumModel> apply(JSONObject answer) {
                JSONArray data = answer.optJSONArray("data");
                List<AlbumModel> albums = new ArrayList<>();
                // A missing "data" array yields an empty list rather than failing, because the
                // null check ends the loop at once.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    AlbumModel album = new AlbumModel();
                    album.id = item.optString("ID");
                    album.title = item.optString("TITLE");
                    album.artistName = item.optString("ARTIST");
                    // Without an IS_FAVORITE field an album counts as a favourite; a missing
                    // DATE_ADD gives 0, which the model reads as unknown.
                    album.favorite = item.optBoolean("IS_FAVORITE", true);
                    album.added = item.optLong("DATE_ADD");
                    albums.add(album);
                }
                return albums;
            }
        };
    }
}
