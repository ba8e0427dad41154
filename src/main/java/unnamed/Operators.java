package unnamed;

import android.support.annotation.NonNull;

/**
 * Filters made of other filters.
 */
public final class Operators {
    private Operators() {
    }

    /** Takes what the filter leaves. */
    public static <T> StreamFilters.Filter<T> not(@NonNull final StreamFilters.Filter<T> filter) {
        return new StreamFilters.Filter<T>() {
            @Override
            public boolean test(T value) {
                return !filter.test(value);
            }
        };
    }
}
