package unnamed;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * A response from the server.
 */
public class Content {
    /**
     * For a failed response, the kind of failure: the codes of {@link ErrorCodeMapper} (0 no
     * connection, 1 offline, 2 server, 3 other, 4 sign-in).
     */
    public int code = 3;
    /** For a failed response, the server's message; null when it sent none. */
    @Nullable
    public String message;
    /** What the server added to its answer (such as the sign-in's flags); null when nothing. */
    @Nullable
    public JSONObject extras;

    @Nullable
    public JSONObject getExtras() {
        return extras;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
