/*
 * Stand-in for RxJava 2's Observable under another name the app's code was built against (as fms
 * is): an Operation is an io.reactivex.Observable (rxjava 2.2.21) made of the source it wraps;
 * start() is subscribe().
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class Operation<T> extends fms<T> {
    private final ObservableSource<T> source;

    public Operation(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public final Disposable start() {
        return subscribe();
    }
}
