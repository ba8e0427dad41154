package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A card of the feed as its controller ({@link CardController}) shows it.
 */
public interface FadeCallback {
    @NonNull
    CharSequence getTitle();

    /** The line under the title; null when there is none. */
    @Nullable
    CharSequence getSubtitle();

    /** The cover, as a model the image loader knows; null when the card has none. */
    @Nullable
    Object getCover();
}
