package unnamed;

import org.json.JSONObject;

/**
 * Links the user's social-network account, signed in with its OAuth token and secret, on the
 * server ("social.link"). A change, so it is sent as a blocking POST.
 */
public final class ConnectRequest extends CallbackRequest {
    static final int COMMAND = 0x300 | 2;

    public ConnectRequest(RequestCallback callback, Dispatcher dispatcher, String token, String secret) {
        super(callback, dispatcher, COMMAND, "social.link", true, "type", "twitter", "token", token, "secret", secret);
    }

    @Override
    protected PlaylistHolder parse(JSONObject results) {
        return new PlaylistHolder(null, Boolean.valueOf(results.optBoolean("LINKED")));
    }
}
