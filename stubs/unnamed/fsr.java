/*
 * Stand-in for RxJava 2's internal ObservableWithLatestFrom under the minified name the app's code
 * was built against: each value of the source is combined with the latest value of the other
 * source (none before the other emitted), as Observable.withLatestFrom of
 * io.reactivex.rxjava2:rxjava 2.2.21 does.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.BiFunction;

public final class fsr<T, U, R> extends fms<R> {
    private final Observable<R> combined;

    public fsr(ObservableSource<T> source, BiFunction<? super T, ? super U, ? extends R> combiner,
               ObservableSource<? extends U> other) {
        this.combined = Observable.wrap(source).withLatestFrom(other, combiner);
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        combined.subscribe(observer);
    }
}
