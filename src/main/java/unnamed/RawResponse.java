package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A server's answer as it came, before it is read into the app's models.
 */
public final class RawResponse {
    @NonNull
    public final JSONObject results;

    public RawResponse(@NonNull JSONObject results) {
        this.results = results;
    }
}
