package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How the ad server defines a placement: its id and its type, for example "interstitial".
 */
public final class PlacementDefinition {
    @NonNull
    public final String id;
    @NonNull
    public final String type;

    PlacementDefinition(@NonNull String id, @NonNull String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * A definition without an id throws; the type may be missing.
     */
    public static PlacementDefinition fromJson(JSONObject json) throws JSONException {
        return new PlacementDefinition(json.getString("id"), json.optString("type"));
    }
}
