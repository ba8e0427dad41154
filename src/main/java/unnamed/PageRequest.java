package unnamed;

import org.json.JSONObject;

/**
 * Loads the user's account on one social network ("social.getAccount"). When it is linked the
 * callback gets a {@link ProfileError} event for it; when the server refuses (for example, not
 * linked) the callback gets a {@link ProfileUpdate} naming the network, with the result code as
 * its status.
 */
public final class PageRequest extends CallbackRequest {
    static final int COMMAND = 0x200 | 5;

    private final String type;

    public PageRequest(RequestCallback callback, Dispatcher dispatcher, String type, String id) {
        super(callback, dispatcher, COMMAND, "social.getAccount", false, "type", type, "id", id);
        this.type = type;
    }

    @Override
    protected PlaylistHolder parse(JSONObject results) {
        return new PlaylistHolder(null, new ProfileError(results.optString("TYPE", type), results.optString("ID"), results.optString("NAME")));
    }

    @Override
    protected PlaylistHolder failure() {
        return new PlaylistHolder(null, new ProfileUpdate(type, resultCode, null));
    }
}
