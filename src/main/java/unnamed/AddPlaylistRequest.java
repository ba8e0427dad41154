package unnamed;

import android.support.annotation.NonNull;

/**
 * Adds another user's playlist to a user's library (user.addPlaylist), with its creator and title.
 */
public final class AddPlaylistRequest {
    private AddPlaylistRequest() {
    }

    public static final class Builder {
        public String playlistId;
        public String userId;
        public String creatorId;
        public String title;
        /** When the user asked, in milliseconds since 1970. */
        public long timestamp;

        @NonNull
        public final RequestCall build() {
            return new RequestCall("user.addPlaylist", "playlist_id", playlistId, "user_id", userId, "creator_id", creatorId,
                    "title", title, "timestamp", timestamp);
        }
    }
}
