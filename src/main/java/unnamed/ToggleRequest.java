package unnamed;

import org.json.JSONObject;

/**
 * Loads the current user's data ("user.getData"). The callback gets the parsed data wrapped in a
 * {@link ResponseWrapper} as its first extra.
 */
public final class ToggleRequest extends CallbackRequest {
    /** Priority 1; a newer load of the user replaces a queued one. */
    static final int COMMAND = 0x100 | 0x80 | 1;

    public ToggleRequest(RequestCallback callback, Dispatcher dispatcher) {
        super(callback, dispatcher, COMMAND, "user.getData", false);
    }

    @Override
    protected PlaylistHolder parse(JSONObject results) {
        UserData data = ModelParser.parse(results);
        if (data == null) {
            throw new IllegalArgumentException("user data could not be read");
        }
        // The offer's device limit is what the linked-devices page holds the list to.
        AppConfig.getInstance().maxDevices = data.maxNbDevices;
        return new PlaylistHolder(null, new ResponseWrapper(data));
    }
}
