package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

/**
 * Makes combiners of a fixed number of values into the step of a combined stream
 * ({@link Stream#combineLatest}), which gets the latest values as an array.
 */
public final class CombinerAdapters {
    private CombinerAdapters() {
    }

    @NonNull
    public static <A, B, C, D, R> Function<Object[], R> wrap(@NonNull final Combiner4<A, B, C, D, R> combiner) {
        return new Function<Object[], R>() {
            @Override
            @SuppressWarnings("unchecked")
            public R apply(Object[] values) {
                return combiner.combine((A) values[0], (B) values[1], (C) values[2], (D) values[3]);
            }
        };
    }
}
