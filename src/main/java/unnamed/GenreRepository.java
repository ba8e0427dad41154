package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the live streams that a genre's radio plays from the server (livestream.get), and finds
 * live streams by their titles (search.get).
 */
public final class GenreRepository {
    /**
     * The stream of the id as a {@link Genre}: its title, description, cover, whether it is on
     * air and its addresses by quality. Emits once.
     */
    @NonNull
    public final fms<Genre> getGenre(@NonNull String id) {
        return ServerCall.fetch("livestream.get", "livestream_id", id).d(new fnu<JSONObject, Genre>() {
            @Override
            public Genre a(JSONObject results) {
                return read(results);
            }
        });
    }

    /**
     * The live streams whose title has each of the query's words (search.get of live streams),
     * as {@link Genre}s. Emits once.
     */
    @NonNull
    public final EventStream<List<Genre>> search(@NonNull String query) {
        return ServerCall.stream("search.get", "type", "livestream", "query", query).map(new io.reactivex.functions.Function<JSONObject, List<Genre>>() {
            @Override
            public List<Genre> apply(JSONObject results) {
                List<Genre> found = new ArrayList<Genre>();
                JSONArray data = results.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    found.add(read(data.optJSONObject(i)));
                }
                return found;
            }
        });
    }

    /** A live stream of the server's answer. */
    @NonNull
    static Genre read(@NonNull JSONObject results) {
        Genre genre = new Genre();
        genre.id = results.optString("ID");
        genre.title = results.optString("TITLE");
        genre.description = results.optString("DESCRIPTION");
        genre.coverMd5 = results.optString("COVER_MD5");
        genre.live = results.optBoolean("LIVE");
        JSONObject urls = results.optJSONObject("STREAM_URLS");
        for (Iterator<String> keys = urls == null ? null : urls.keys(); keys != null && keys.hasNext(); ) {
            String quality = keys.next();
            genre.streamUrls.put(Integer.parseInt(quality), urls.optString(quality));
        }
        return genre;
    }
}
