package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Makes the event of an action on a player screen, written as an app link:
 * deezer://www.deezer.com/player/fullscreen?screen=lyrics&track=123 (the track is the one that
 * the player has, when it has one).
 */
public final class LinkBuilder {
    @NonNull
    public final Uri build(@NonNull Player player, @NonNull String screenCode, @NonNull String action) {
        Uri.Builder link = new Uri.Builder().scheme("deezer").authority("www.deezer.com")
                .appendPath("player").appendPath(action)
                .appendQueryParameter("screen", screenCode);
        PreviewMediaPlayer current = player.mediaPlayer;
        if (current != null && current.trackId != null) {
            link.appendQueryParameter("track", current.trackId);
        }
        return link.build();
    }
}
