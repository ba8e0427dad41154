package unnamed;

import io.reactivex.Observable;

/**
 * A stream of values that a step of a web app's work hands on ({@link RxSingle} is its one kind),
 * on the reactive library (RxJava 2).
 */
public interface RxPublisher<T> {
    Observable<T> observable();
}
