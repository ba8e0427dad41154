package unnamed;

import android.support.annotation.Nullable;

/**
 * What a playlist's id tells about the playlist.
 */
public final class PlaylistIds {
    /**
     * The prefix of the ids of the talk playlists that the app makes itself (such as the latest
     * episodes of the shows the user follows, {@link TalkShowIds#LATEST_EPISODES}); the server's
     * playlists have numeric ids.
     */
    static final String TALK_PREFIX = "talk_";

    private PlaylistIds() {
    }

    /**
     * Whether the playlist is a list of talk episodes, which the talk show screens show.
     */
    public static boolean isTalkPlaylist(@Nullable String playlistId) {
        return playlistId != null && playlistId.startsWith(TALK_PREFIX);
    }
}
