/*
 * Subscribing hands the work to RxJava 2's zipArray. Each subscriber gets a new zip over all the
 * sources. No error is delayed, so the first error from any source ends the stream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Emits the zipper's result each time every source has given one more value (RxJava 2's zip).
 */
public final class ZipObservable<R> extends Observable2<R> {
    private final ObservableSource2[] sources;
    private final ArrayFunction<? extends R> zipper;

    public ZipObservable(ObservableSource2[] sources, ArrayFunction<? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super R> observer) {
        // The sources are copied into a freshly typed array because zipArray takes
        // ObservableSource<Object>[].
        ObservableSource<Object>[] array = new ObservableSource[sources.length];
        System.arraycopy(sources, 0, array, 0, sources.length);
        Observable.zipArray(zipper, false, Observable.bufferSize(), array).subscribe(observer);
    }
}
