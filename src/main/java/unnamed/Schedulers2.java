package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes the steps of the streams out of mappers.
 */
public final class Schedulers2 {
    private Schedulers2() {
    }

    /** The mapper as a step that maps each value. */
    @NonNull
    public static <A, B> fnu<A, B> of(@NonNull Mapper<A, B> mapper) {
        return Mappers.toFunction(mapper);
    }
}
