package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The server's answer for one piece of content (a playlist with its tracks, say), as it came: the
 * fields of the "content.get" method.
 */
public final class Response {
    @NonNull
    public final JSONObject results;

    public Response(@NonNull JSONObject results) {
        this.results = results;
    }
}
