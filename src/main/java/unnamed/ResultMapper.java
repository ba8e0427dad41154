package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads a value out of the results block of a server answer.
 */
public interface ResultMapper<T> {
    T map(@NonNull JSONObject results);
}
