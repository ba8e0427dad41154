package unnamed;

import android.support.annotation.Nullable;

/**
 * A list adapter that can redraw the rows of one item, with a payload that says what changed.
 */
public interface ItemRefreshAdapter {
    void refreshItem(@Nullable Object item, @Nullable Object changePayload);
}
