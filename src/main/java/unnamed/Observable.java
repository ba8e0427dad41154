package unnamed;

import rx.functions.Action1;
import rx.functions.Func2;

/**
 * A stream of values on the reactive library; nothing flows until it is subscribed.
 */
public final class Observable<T> {
    final rx.Observable<T> source;

    Observable(rx.Observable<T> source) {
        this.source = source;
    }

    /**
     * Combines the latest value of each stream, once both have one, each time either changes.
     */
    public static <A, B, R> Observable<R> combine(Observable<A> first, Observable<B> second,
                                                  final BiFunction<? super A, ? super B, ? extends R> combiner) {
        return new Observable<R>(rx.Observable.combineLatest(first.source, second.source, new Func2<A, B, R>() {
            @Override
            public R call(A a, B b) {
                return combiner.apply(a, b);
            }
        }));
    }

    /**
     * Combines the latest value of each of three streams, once all have one, each time any
     * changes.
     */
    public static <A, B, C, R> Observable<R> combine(Observable<A> first, Observable<B> second, Observable<C> third,
                                                     final Function3<? super A, ? super B, ? super C, ? extends R> combiner) {
        return new Observable<R>(rx.Observable.combineLatest(first.source, second.source, third.source, new rx.functions.Func3<A, B, C, R>() {
            @Override
            public R call(A a, B b, C c) {
                return combiner.apply(a, b, c);
            }
        }));
    }

    /**
     * Combines the latest value of the stream and of the held value, each time either changes.
     */
    public static <A, B, R> Observable<R> combineLatest(Observable<A> first, ValueSubject<B> second,
                                                        final Combiner<? super A, ? super B, ? extends R> combiner) {
        return new Observable<R>(rx.Observable.combineLatest(first.source, second.asObservable().source, new Func2<A, B, R>() {
            @Override
            public R call(A a, B b) {
                return combiner.merge(a, b);
            }
        }));
    }

    /** The stream that the step makes of this one ({@link Transformers#transformer}). */
    public final <R> Observable<R> compose(rx.Observable.Transformer<? super T, ? extends R> step) {
        return new Observable<R>(source.compose(step));
    }

    /** The work of the stream starts on the scheduler (the network's or the disk's). */
    public final Observable<T> on(final io.reactivex.Scheduler scheduler) {
        return new Observable<>(source.subscribeOn(rx.schedulers.Schedulers.from(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable work) {
                scheduler.scheduleDirect(work);
            }
        })));
    }

    /** The values are handed on through the scheduler (the main thread, for screens). */
    public final Observable<T> on(final Scheduler scheduler) {
        return new Observable<>(source.observeOn(rx.schedulers.Schedulers.from(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable work) {
                scheduler.post(work);
            }
        })));
    }

    /**
     * Drops a value that equals the one before it.
     */
    public final Observable<T> distinctUntilChanged() {
        return new Observable<>(source.distinctUntilChanged());
    }

    /**
     * Hands each value to the callback as it passes.
     */
    public final Observable<T> doOnNext(final Callback2<? super T> callback) {
        return new Observable<>(source.doOnNext(new Action1<T>() {
            @Override
            public void call(T value) {
                callback.onChanged(value);
            }
        }));
    }

    /**
     * Starts the stream: each value goes to the receiver, a failure to the other one, which ends
     * the subscription.
     */
    public final Subscription subscribe(final Callback2<? super T> onValue, final Callback2<Throwable> onError) {
        final rx.Subscription subscription = source.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                onValue.onChanged(value);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                onError.onChanged(error);
            }
        });
        return new Subscription() {
            @Override
            public void dispose() {
                subscription.unsubscribe();
            }

            @Override
            public boolean isActive() {
                return !subscription.isUnsubscribed();
            }
        };
    }

    /**
     * Starts the stream; disposing the subscription stops it.
     */
    public final Subscription subscribe() {
        final rx.Subscription subscription = source.subscribe();
        return new Subscription() {
            @Override
            public void dispose() {
                subscription.unsubscribe();
            }
        };
    }
}
