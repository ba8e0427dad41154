/*
 * Maps one profile JSON object to ProfileData. The ID key is required, and when it is missing the
 * error converter turns the failure into the exception that is thrown. ID and name come from
 * optString, the counts from optInt, and each RECENTLY_PLAYED entry becomes a timestamped
 * ProfileItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the server's profile of a user into the page's profile data (see
 * {@link ProfileRepository.ProfileData}); a profile that can't be read fails through the error
 * converter.
 */
public final class ProfileTransformer implements fnu<JSONObject, ProfileRepository.ProfileData> {
    @NonNull
    private final ErrorConverter errors;

    public ProfileTransformer(@NonNull ErrorConverter errors) {
        this.errors = errors;
    }

    @Override
    public ProfileRepository.ProfileData a(JSONObject json) {
        // Only ID is checked; a missing count reads as 0 and a missing name as an empty string.
        if (!json.has("ID")) {
            throw errors.convert(new IllegalArgumentException("Not a profile: " + json));
        }
        ProfileRepository.ProfileData data = new ProfileRepository.ProfileData(json.optString("ID"), json.optString("NAME"));
        // The null fallback keeps a missing picture null rather than empty.
        data.picture = json.optString("PICTURE", null);
        data.playlists = json.optInt("NB_PLAYLISTS");
        data.albums = json.optInt("NB_ALBUMS");
        data.artists = json.optInt("NB_ARTISTS");
        data.followers = json.optInt("NB_FOLLOWERS");
        JSONArray played = json.optJSONArray("RECENTLY_PLAYED");
        // A missing or non-array RECENTLY_PLAYED leaves the items empty, because the null check
        // sits in the loop condition.
        for (int i = 0; played != null && i < played.length(); i++) {
            JSONObject entry = played.optJSONObject(i);
            data.items.add(TimedItem.create(entry.optLong("TIMESTAMP"), new ProfileItem(entry.optString("TYPE"),
                    entry.optString("ID"), entry.optString("TITLE"), entry.optString("SUBTITLE"))));
        }
        return data;
    }
}
