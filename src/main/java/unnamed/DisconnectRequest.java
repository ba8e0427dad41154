package unnamed;

import org.json.JSONObject;

/**
 * Unlinks the user's social-network account on the server ("social.unlink"). A change, so it is
 * sent as a blocking POST.
 */
public final class DisconnectRequest extends CallbackRequest {
    static final int COMMAND = 0x300 | 3;

    public DisconnectRequest(RequestCallback callback, Dispatcher dispatcher) {
        super(callback, dispatcher, COMMAND, "social.unlink", true, "type", "twitter");
    }

    @Override
    protected PlaylistHolder parse(JSONObject results) {
        return new PlaylistHolder(null, Boolean.valueOf(results.optBoolean("UNLINKED")));
    }
}
