/*
 * Stand-in for RxJava 2's Observable under the minified name the app's code was built against: an
 * fms is an io.reactivex.Observable (io.reactivex.rxjava2:rxjava 2.2.21), so it is subscribed to
 * with RxJava 2's own methods. The minified operators hand on to RxJava 2's: d(f) is map(f),
 * b(s) is subscribeOn(s), a(s) is observeOn(s), a(onNext, onError) is subscribe(onNext, onError);
 * f(f) is switchMap(f), h() is share(), d() is distinctUntilChanged(), a(p) is filter(p),
 * a(f, n) is flatMap(f, n), a(n) is toList(n), b(f) is distinct(f), b(c) is doOnNext(c), a(c) is
 * doOnError(c), a(n) with a long is take(n), a(other) is onErrorResumeNext(other), c(c) is
 * subscribe(c), j() is subscribe(), f() is firstOrError(), i() is singleOrError(), k() is
 * blockingFirst(), e(value) is startWith(value), a(onNext, onError, onComplete) is subscribe with the three, a(onNext, onError, onComplete,
 * onAfterTerminate) is doOnEach with those four; the static a(x, y) is merge(x, y), a(x, y, f) is
 * combineLatest(x, y, f), a(x, y, z, f) is combineLatest(x, y, z, f), a(list) and b(list) are fromIterable(list), b(value) is just(value), a(callable) is
 * fromCallable(callable).
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.Callable;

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

    public final fms<T> h() {
        return wrap(share());
    }

    public final fms<T> d() {
        return wrap(distinctUntilChanged());
    }

    public final fms<T> a(Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }

    public final <R> fms<R> a(fnu<? super T, ? extends ObservableSource<? extends R>> mapper, int maxConcurrency) {
        return wrap(flatMap(mapper, maxConcurrency));
    }

    public final fmz<List<T>> a(int capacityHint) {
        return new fmz<>(toList(capacityHint));
    }

    public final <K> fms<T> b(fnu<? super T, K> keySelector) {
        return wrap(distinct(keySelector));
    }

    public final fms<T> b(fnt<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    public final fms<T> a(fnt<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    public final fms<T> a(long count) {
        return wrap(take(count));
    }

    public final fms<T> a(ObservableSource<? extends T> other) {
        return wrap(onErrorResumeNext(other));
    }

    public final fni c(fnt<? super T> onNext) {
        return new fni(subscribe(onNext));
    }

    public final fni j() {
        return new fni(subscribe());
    }

    public final fmz<T> f() {
        return new fmz<T>(firstOrError());
    }

    public final fms<T> e(T first) {
        return wrap(startWith(first));
    }

    public final fmz<T> i() {
        return new fmz<T>(singleOrError());
    }

    public final T k() {
        return blockingFirst();
    }

    public final fni a(fnt<? super T> onNext, fnt<? super Throwable> onError, fnn onComplete) {
        return new fni(subscribe(onNext, onError, onComplete));
    }

    public final fms<T> a(fnt<? super T> onNext, fnt<? super Throwable> onError, fnn onComplete, fnn onAfterTerminate) {
        return wrap(doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate));
    }

    public static <T> fms<T> a(ObservableSource<? extends T> first, ObservableSource<? extends T> second) {
        return wrap(Observable.<T>merge(first, second));
    }

    public static <T1, T2, R> fms<R> a(ObservableSource<? extends T1> first, ObservableSource<? extends T2> second,
                                       fnp<? super T1, ? super T2, ? extends R> combiner) {
        return wrap(Observable.<T1, T2, R>combineLatest(first, second, combiner));
    }

    public static <T1, T2, T3, R> fms<R> a(ObservableSource<? extends T1> first, ObservableSource<? extends T2> second,
                                           ObservableSource<? extends T3> third,
                                           fnv<? super T1, ? super T2, ? super T3, ? extends R> combiner) {
        return wrap(Observable.<T1, T2, T3, R>combineLatest(first, second, third, combiner));
    }

    public static <T> fms<T> a(Iterable<? extends T> items) {
        return wrap(Observable.<T>fromIterable(items));
    }

    public static <T> fms<T> b(Iterable<? extends T> items) {
        return wrap(Observable.<T>fromIterable(items));
    }

    public static <T> fms<T> b(T item) {
        return wrap(Observable.just(item));
    }

    public static <T> fms<T> a(Callable<? extends T> supplier) {
        return wrap(Observable.<T>fromCallable(supplier));
    }
}
