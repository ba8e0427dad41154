package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Makes the player's requests for content known by its id.
 */
public final class PlayRequestFactory {
    private PlayRequestFactory() {
    }

    /**
     * The request to play the content with the given id, or null when there is no id to play, in
     * which case callers play nothing.
     */
    @Nullable
    public static PlayRequest create(@Nullable String id, @NonNull PlayScope scope, @Nullable String origin,
                                     boolean shuffle, boolean fromMediaBrowser) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return new PlayRequest(id, scope, origin == null ? "" : origin, shuffle, fromMediaBrowser);
    }
}
