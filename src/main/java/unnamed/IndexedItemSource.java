package unnamed;

import android.support.annotation.Nullable;

/**
 * A track together with its position in the list it comes from.
 */
public interface IndexedItemSource {
    @Nullable
    Track2 getItem();

    int getIndex();
}
