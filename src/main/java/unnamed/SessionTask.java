package unnamed;

import org.json.JSONObject;

/**
 * The work of a signed-in session once the app is up: it loads the user's data from the server
 * ("user.getData", through the primary queue) into the user's {@link DataStore}, so that what the
 * user's offer allows is known.
 */
public final class SessionTask {
    /** Priority 1; a newer load of the user replaces a queued one. */
    private static final int COMMAND = 0x100 | 0x80 | 2;

    private final DataStore store;

    public SessionTask(DataStore store) {
        this.store = store;
    }

    /** Sends the request; the answer is stored when it comes, a failure leaves the data as it was. */
    public void start() {
        Log2.debug();
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.getData", false) {
            @Override
            protected void onSuccess(JSONObject results) {
                UserData data = ModelParser.parse(results);
                if (data != null) {
                    store.userData = data;
                    store.changes.a_(new TrackEvent());
                }
            }

            @Override
            protected void onFailure() {
                Log2.warn();
            }
        });
    }
}
