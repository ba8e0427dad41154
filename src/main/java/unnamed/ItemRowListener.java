package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears which items the rows of a list show, each time a row shows one (for example to count the
 * items the user saw).
 */
public interface ItemRowListener<T> {
    void onItemShown(@NonNull T item);
}
