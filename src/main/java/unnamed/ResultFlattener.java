package unnamed;

import org.json.JSONObject;

import java.util.Collections;

import io.reactivex.Observable;

/**
 * Takes the item out of the server's answer (its "data" object), or fails when the answer has none.
 */
public final class ResultFlattener implements fnu<JSONObject, fmv<JSONObject>> {
    @Override
    public fmv<JSONObject> a(JSONObject results) {
        JSONObject data = results.optJSONObject("data");
        if (data == null) {
            return fms.wrap(Observable.<JSONObject>error(new IllegalStateException("The answer has no data")));
        }
        return fms.a(Collections.singletonList(data));
    }
}
