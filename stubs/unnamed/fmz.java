/*
 * Stand-in for RxJava 2's Single under the minified name the app's code was built against: an fmz
 * is an io.reactivex.Single. Its minified operators hand on to RxJava 2's: a(value) is just,
 * a(scheduler) is observeOn, a(consumer) is doOnSuccess, c(mapper) is map, c() is toObservable.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public abstract class fmz<T> extends Single<T> {
    /** The source as an fmz. */
    public static <T> fmz<T> wrap(final SingleSource<T> source) {
        return new fmz<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    public static <T> fmz<T> a(T value) {
        return wrap(Single.just(value));
    }

    public final fmz<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final fmz<T> a(fnt<? super T> onSuccess) {
        return wrap(doOnSuccess(onSuccess));
    }

    public final <R> fmz<R> c(fnu<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    public final fms<T> c() {
        return fms.wrap(toObservable());
    }
}
