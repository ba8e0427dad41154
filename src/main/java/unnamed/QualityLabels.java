package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The labels of a page's play button and of the line under it, by what the user's offer lets the
 * user play: a subscriber plays the content, the free offer plays it in shuffle (an album as a mix
 * inspired by it).
 */
public final class QualityLabels {
    /** The label of the play button. */
    @NonNull
    public final CharSequence getHeaderLabel(@NonNull PlayScope scope, boolean fullAccess) {
        return Strings.get(fullAccess ? "action.play" : "title.shuffleplay");
    }

    /** The line under the play button; none for a subscriber. */
    @Nullable
    public final CharSequence getDescriptionLabel(@NonNull PlayScope scope, boolean fullAccess) {
        if (fullAccess) {
            return null;
        }
        switch (scope) {
            case ALBUM:
                return Strings.get("play.free.mixFromAlbum");
            case PLAYLIST:
                return Strings.get("play.free.playlistInShuffle");
            default:
                return null;
        }
    }
}
