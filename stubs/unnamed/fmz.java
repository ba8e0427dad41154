/*
 * Stand-in for RxJava 2's Single under the minified name the app's code was built against: an fmz
 * is an io.reactivex.Single (io.reactivex.rxjava2:rxjava 2.2.21) made of the single it wraps. Its
 * minified operators hand on to RxJava 2's: a(value) is just(value), a(scheduler) is
 * observeOn(scheduler), a(consumer) is doOnSuccess(consumer), c(mapper) is map(mapper), c() is
 * toObservable(), a() is blockingGet(), a(onSuccess, onError) is subscribe(onSuccess, onError).
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public class fmz<T> extends Single<T> {
    private final SingleSource<T> single;

    public fmz(SingleSource<T> single) {
        this.single = single;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }

    public static <T> fmz<T> a(T value) {
        return new fmz<T>(Single.just(value));
    }

    public final fmz<T> a(Scheduler scheduler) {
        return new fmz<T>(observeOn(scheduler));
    }

    public final fmz<T> a(fnt<? super T> onSuccess) {
        return new fmz<T>(doOnSuccess(onSuccess));
    }

    public final <R> fmz<R> c(fnu<? super T, ? extends R> mapper) {
        return new fmz<R>(map(mapper));
    }

    public final fms<T> c() {
        return fms.wrap(toObservable());
    }

    public final T a() {
        return blockingGet();
    }

    public final fni a(fnt<? super T> onSuccess, fnt<? super Throwable> onError) {
        return new fni(subscribe(onSuccess, onError));
    }
}
