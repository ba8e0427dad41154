package unnamed;

import android.support.annotation.Nullable;

/**
 * A list that redraws the row of an item that changed.
 */
public interface ItemUpdater {
    void update(@Nullable Object item, @Nullable Object payload);
}
