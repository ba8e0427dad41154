package unnamed;

import android.support.annotation.NonNull;

/**
 * Adds a playlist to a user's favourites (user.addFavorite).
 */
public final class FavoritePlaylistRequest {
    private FavoritePlaylistRequest() {
    }

    public static final class Builder {
        public String playlistId;
        public String userId;
        /** When the user asked, in milliseconds since 1970. */
        public long timestamp;

        @NonNull
        public final RequestCall build() {
            return new RequestCall("user.addFavorite", "type", "playlist", "id", playlistId, "user_id", userId, "timestamp", timestamp);
        }
    }
}
