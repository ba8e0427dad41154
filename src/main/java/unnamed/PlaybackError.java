package unnamed;

import android.support.annotation.Nullable;

/**
 * Why the player last failed to play: the error's class, the class of its cause, and the item
 * it failed on.
 */
public final class PlaybackError {
    public final String errorClass;
    public final String causeClass;
    @Nullable
    public final PlayerItem item;

    public PlaybackError(String errorClass, String causeClass, @Nullable PlayerItem item) {
        this.errorClass = errorClass;
        this.causeClass = causeClass;
        this.item = item;
    }
}
