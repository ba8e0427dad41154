package unnamed;

import io.reactivex.ObservableEmitter;

/**
 * Hands the values of an {@link OnSubscribe} to its subscriber.
 */
public final class Emitter<T> {
    private final ObservableEmitter<T> emitter;

    Emitter(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public final void onNext(T value) {
        emitter.onNext(value);
    }
}
