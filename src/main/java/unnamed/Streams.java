package unnamed;

import android.support.annotation.NonNull;

import rx.Observable;

/**
 * Makes {@link DataStream}s of values at hand.
 */
public final class Streams {
    private Streams() {
    }

    /** A stream of the one value. */
    @NonNull
    public static <T> DataStream<T> just(T value) {
        return new DataStream<T>(Observable.just(value));
    }
}
