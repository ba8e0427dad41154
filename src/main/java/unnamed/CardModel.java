package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * What a content card shows: its title lines and its cover.
 */
public interface CardModel {
    @NonNull
    CharSequence getTitle();

    @Nullable
    CharSequence getSubtitle();

    /** The cover, as a model the image loader knows (an album, a playlist, an address...). */
    @Nullable
    Object getCover();

    /** Shown when the cover can't be loaded. */
    @DrawableRes
    int getErrorRes();
}
