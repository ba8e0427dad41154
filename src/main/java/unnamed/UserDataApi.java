package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Loads a user's own data from the server.
 */
public final class UserDataApi {
    /**
     * The tracks of the user's library (the user's favourite tracks, user.getTracks), as the
     * server's answer: a "data" array of track descriptions. Emits once.
     */
    @NonNull
    public final fms<JSONObject> getTracks(@NonNull String userId) {
        return ServerCall.fetch("user.getTracks", "owner_id", userId);
    }
}
