package unnamed;

import android.support.annotation.NonNull;

/**
 * Stream steps made of mappers.
 */
public final class RxCompat {
    private RxCompat() {
    }

    public static <A, B> StreamFunction<A, B> fromMapper(@NonNull final Mapper<A, B> mapper) {
        return new StreamFunction<A, B>() {
            @Override
            public B apply(A value) {
                return mapper.apply(value);
            }
        };
    }
}
