package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Counts a user's content on the server.
 */
public final class ContentService {
    /** How many items of the kinds (album, playlist...) the user's library holds (user.countItems). */
    @NonNull
    public fmz<Integer> countItems(@NonNull String userId, @NonNull String[] types) {
        return new fmz<>(ProfileRepository.call("user.countItems", false, "owner_id", userId, "types", TextUtils.join(",", types))
                .d(new fnu<JSONObject, Integer>() {
                    @Override
                    public Integer a(JSONObject results) {
                        return results.optInt("COUNT");
                    }
                }).singleOrError());
    }
}
