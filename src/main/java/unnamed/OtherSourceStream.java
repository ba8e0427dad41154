package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

/**
 * A stream that starts once another stream has given its first event (the reactive library's
 * delaySubscription of another source).
 */
final class OtherSourceStream<T, U> implements StreamSource<T> {
    @NonNull
    private final StreamSource<T> main;
    @NonNull
    private final StreamSource<U> other;

    OtherSourceStream(@NonNull StreamSource<T> main, @NonNull StreamSource<U> other) {
        this.main = main;
        this.other = other;
    }

    @NonNull
    @Override
    public Observable<T> observable() {
        return main.observable().delaySubscription(other.observable());
    }
}
