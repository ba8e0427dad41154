package unnamed;

import android.support.annotation.NonNull;

/**
 * The key that tells an item of a list from the others (such as its id).
 */
public interface KeyExtractor<K, V> {
    @NonNull
    K getKey(@NonNull V value);
}
