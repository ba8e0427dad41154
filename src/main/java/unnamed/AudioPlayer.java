package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The player as its screen drives it: what plays, its position, play and pause.
 */
public interface AudioPlayer {
    @Nullable
    PlayerItem getCurrentItem();

    /** Moves to the position (milliseconds) within the track that plays. */
    void seekTo(long positionMs);

    /** The position (milliseconds) within the track that plays. */
    long getPosition();

    /** Pauses what plays, or plays what is paused. */
    void togglePlayback();

    /** The page of the content that plays (its album, playlist...), as a link. */
    @NonNull
    DeepLink getDeepLink();

    /** Tells the player's listeners what plays again, as if it had just changed. */
    void refresh();
}
