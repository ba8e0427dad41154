package unnamed;

import android.content.Context;
import android.util.SparseArray;

import org.json.JSONObject;

/**
 * Calls of the server's methods by their numeric code, for the parts of the app written against
 * listener callbacks ({@link PlaybackListener}): the listener is told when the call starts, then
 * gets the results block of the answer, or is told that the call stopped (no network, no server)
 * or failed. The listener gets the answer in its older form: the results under "results" (for a
 * call that answers one value, the server's VALUE).
 */
public final class ApiCaller {
    /** The server's method names by code. */
    private static final SparseArray<String> METHODS = new SparseArray<>();

    static {
        // The kind of network the server sees the device on (for operator customisations).
        METHODS.put(5381, "network.getType");
    }

    private ApiCaller() {
    }

    /**
     * Queues the call of the method with the code; params are the call's parameters (or null),
     * priority its queue priority. With cached set the answer may come from the response cache.
     * An unknown code fails at once.
     */
    public static void call(Context context, int method, JSONObject params, final PlaybackListener listener,
                            Object tag, int priority, boolean cached) {
        String name = METHODS.get(method);
        if (name == null) {
            listener.onError();
            return;
        }
        Object[] pairs = new Object[params == null ? 0 : params.length() * 2];
        if (params != null) {
            int i = 0;
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); i += 2) {
                pairs[i] = keys.next();
                pairs[i + 1] = params.opt((String) pairs[i]);
            }
        }
        NetworkRequest request = new NetworkRequest(priority, name, false, pairs) {
            @Override
            protected void onSuccess(JSONObject results) throws org.json.JSONException {
                listener.onResult(new JSONObject().put("results", results.has("VALUE") ? results.get("VALUE") : results));
            }

            @Override
            protected void onFailure() {
                if (resultCode == RESULT_OFFLINE || resultCode == RESULT_NO_SERVER) {
                    listener.onStop();
                } else {
                    listener.onError();
                }
            }
        };
        if (cached) {
            request.key = name + "?" + (params == null ? "" : params.toString());
        }
        listener.onStart();
        new RequestExecutor().execute(request);
    }
}
