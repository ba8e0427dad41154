package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad of a placement as the ad server sends it: the adapter (ad network) that shows it, the
 * data that adapter needs, and the tracking URLs to call when it shows.
 */
public final class AdConfig {
    /**
     * The ad slots of the app's pages ({@link UserFeatures#isEnabled(AdType)} says whether the
     * user gets them).
     */
    public enum AdType {
        /** The advertising row of album pages. */
        ADVERTISING,
        /** The advertising row of playlist pages. */
        PROFILE
    }

    @NonNull
    public final String adapter;
    @Nullable
    public final JSONObject data;
    @Nullable
    public final JSONArray trackers;

    public AdConfig(@NonNull String adapter, @Nullable JSONObject data, @Nullable JSONArray trackers) {
        this.adapter = adapter;
        this.data = data;
        this.trackers = trackers;
    }
}
