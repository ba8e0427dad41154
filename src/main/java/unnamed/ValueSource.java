package unnamed;

import android.support.annotation.NonNull;

/**
 * Gives a value as it is when asked.
 */
public interface ValueSource<T> {
    @NonNull
    T get();
}
