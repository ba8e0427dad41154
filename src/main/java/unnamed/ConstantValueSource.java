/*
 * A ValueSource whose get returns the value given to its constructor, the same object each call.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * Gives the same value each time.
 */
public final class ConstantValueSource<T> implements ValueSource<T> {
    @NonNull
    private final T value;

    public ConstantValueSource(@NonNull T value) {
        this.value = value;
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }
}
