package unnamed;

import org.json.JSONException;

/**
 * Reads a value of the server's answer into the type a request gives its subscriber (see
 * {@link RequestBuilder}).
 */
public interface Parser<T> {
    T parse(Object value) throws JSONException;
}
