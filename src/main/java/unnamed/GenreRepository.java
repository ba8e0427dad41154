package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Loads the live streams that a genre's radio plays from the server (livestream.get).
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
        });
    }
}
