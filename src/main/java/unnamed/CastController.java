package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;

/**
 * Sends the sound to another device (cast). This build has no cast SDK: no session starts, so the
 * player plays here.
 */
public final class CastController {
    /** The cast session, while one lasts; none in this build. */
    @Nullable
    public CastSession castSession;

    /** The kinds of device the cast button looks for; none without the cast SDK. */
    @Nullable
    public final MediaRouteSelector getRouteSelector() {
        return null;
    }

    /** Whether the player's sound goes to a cast device. */
    public final boolean isCasting(AudioPlayer player) {
        return castSession != null;
    }

    /** A session with a cast device, through the router that reaches it. */
    public static final class CastSession {
        public final MediaRouter mediaRouter;

        public CastSession(MediaRouter mediaRouter) {
            this.mediaRouter = mediaRouter;
        }
    }
}
