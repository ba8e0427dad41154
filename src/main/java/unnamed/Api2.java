package unnamed;

import org.json.JSONObject;

import rx.Observable;

/**
 * Calls to the app's server.
 */
public interface Api2 {
    /**
     * Loads one item (its type and id are in the request) for the request's user; emits the
     * server's results once.
     */
    Observable<JSONObject> load(ApiRequest request);
}
