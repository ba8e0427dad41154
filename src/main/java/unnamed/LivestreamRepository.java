package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Loads live streams (a radio station broadcasting live) from the server: livestream.get.
 */
public final class LivestreamRepository {
    /**
     * The stream of the id as a {@link Genre} (its title, description, cover, whether it is on
     * air and its addresses by quality), on the main thread. The server sends {"ID", "TITLE",
     * "DESCRIPTION", "COVER_MD5", "LIVE", "STREAM_URLS": {"&lt;quality&gt;": "&lt;url&gt;"}}.
     */
    @NonNull
    public final DataStream<Genre> load(@NonNull String id) {
        return ServerCall.read("livestream.get", "livestream_id", id).map(new ErrorConsumer<JSONObject, Genre>() {
            @Override
            public Genre apply(JSONObject results) {
                Genre genre = new Genre();
                genre.id = results.optString("ID");
                genre.title = results.optString("TITLE");
                genre.description = results.optString("DESCRIPTION");
                genre.coverMd5 = results.optString("COVER_MD5");
                genre.live = results.optBoolean("LIVE");
                JSONObject urls = results.optJSONObject("STREAM_URLS");
                if (urls != null) {
                    for (Iterator<String> keys = urls.keys(); keys.hasNext(); ) {
                        String quality = keys.next();
                        genre.streamUrls.put(Integer.parseInt(quality), urls.optString(quality));
                    }
                }
                return genre;
            }
        });
    }
}
