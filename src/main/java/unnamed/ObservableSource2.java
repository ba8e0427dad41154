package unnamed;

import io.reactivex.ObservableSource;

/**
 * A source of values that observers subscribe to: RxJava 2's ObservableSource.
 */
public interface ObservableSource2<T> extends ObservableSource<T> {
}
