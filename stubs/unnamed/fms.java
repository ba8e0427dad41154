/*
 * Stand-in for RxJava 2's Observable under the minified name the app's code was built against: an
 * fms is an io.reactivex.Observable (io.reactivex.rxjava2:rxjava 2.2.21), so it is subscribed to
 * with RxJava 2's own methods. The minified operators hand on to RxJava 2's: d(f) is map(f),
 * b(s) is subscribeOn(s), a(s) is observeOn(s), a(onNext, onError) is subscribe(onNext, onError);
 * f(f) is switchMap(f), a(other) is onErrorResumeNext(other), j() is subscribe(), f() is
 * firstOrError(), b(c) is doOnNext(c), a(c) is doOnError(c), and a(onNext, onError, onComplete,
 * onAfterTerminate) is doOnEach with those four.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public abstract class fms<T> extends Observable<T> implements fmv<T> {
    /** The source as an fms. */
    public static <T> fms<T> wrap(final ObservableSource<T> source) {
        return new fms<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    public final <R> fms<R> d(fnu<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    public final fms<T> b(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public final fms<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final fni a(fnt<? super T> onNext, fnt<? super Throwable> onError) {
        return new fni(subscribe(onNext, onError));
    }

    public final <R> fms<R> f(fnu<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return wrap(switchMap(mapper));
    }

    public final fms<T> a(ObservableSource<? extends T> other) {
        return wrap(onErrorResumeNext(other));
    }

    public final fni j() {
        return new fni(subscribe());
    }

    public final fmz<T> f() {
        return new fmz<T>(firstOrError());
    }

    public final fms<T> b(fnt<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    public final fms<T> a(fnt<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    public final fms<T> a(fnt<? super T> onNext, fnt<? super Throwable> onError, fnn onComplete, fnn onAfterTerminate) {
        return wrap(doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate));
    }
}
