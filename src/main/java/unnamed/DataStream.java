package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.functions.Action1;

/**
 * Values that arrive later, such as server answers: the steps that work on them are chained here
 * and run once someone subscribes. Built over an RxJava observable.
 */
public final class DataStream<T> {
    final Observable<T> source;

    public DataStream(@NonNull Observable<T> source) {
        this.source = source;
    }

    /**
     * The stream that the step makes of this one.
     */
    public <R> DataStream<R> transform(Observable.Transformer<? super T, ? extends R> step) {
        return new DataStream<R>(source.compose(step));
    }

    /**
     * Same as {@link #transform}.
     */
    public <R> DataStream<R> apply(Observable.Transformer<? super T, ? extends R> step) {
        return transform(step);
    }

    /**
     * The work of the stream (the server call, say) runs on the scheduler.
     */
    public DataStream<T> runOn(@NonNull final Scheduler scheduler) {
        return new DataStream<T>(source.subscribeOn(rx.schedulers.Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                scheduler.post(command);
            }
        })));
    }

    /**
     * Each value turned into another by the step.
     */
    public <R> DataStream<R> map(@NonNull final ErrorConsumer<? super T, ? extends R> step) {
        return new DataStream<R>(source.map(new rx.functions.Func1<T, R>() {
            @Override
            public R call(T value) {
                return step.apply(value);
            }
        }));
    }

    /**
     * The one value of a stream that has exactly one; none or more report an error.
     */
    public DataStream<T> single() {
        return new DataStream<T>(source.single());
    }

    /**
     * Only the first value; a stream that ends without a value reports a
     * {@link java.util.NoSuchElementException}.
     */
    public DataStream<T> first() {
        return new DataStream<T>(source.first());
    }

    /**
     * Values and errors reach the subscriber through the scheduler (the main thread for
     * {@link Schedulers#ui()}).
     */
    public DataStream<T> deliverOn(@NonNull final Scheduler scheduler) {
        return new DataStream<T>(source.observeOn(rx.schedulers.Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                scheduler.post(command);
            }
        })));
    }

    /** The same as {@link #deliverOn}. */
    public DataStream<T> observeOn(@NonNull Scheduler scheduler) {
        return deliverOn(scheduler);
    }

    /** Each value goes to the step first, then on down the stream. */
    public DataStream<T> doOnNext(@NonNull final Callback2<? super T> step) {
        return new DataStream<T>(source.doOnNext(new Action1<T>() {
            @Override
            public void call(T value) {
                step.onChanged(value);
            }
        }));
    }

    /**
     * Starts the work: each value goes to onResult, a failure to onError.
     */
    public Subscription subscribe(@NonNull final Callback2<? super T> onResult, @NonNull final Callback2<? super Throwable> onError) {
        return a(onResult, onError);
    }

    /** The same as {@link #map}. */
    public <R> DataStream<R> d(@NonNull ErrorConsumer<? super T, ? extends R> step) {
        return map(step);
    }

    /** The same as {@link #single()}. */
    public DataStream<T> k() {
        return single();
    }

    /** The same as {@link #deliverOn}. */
    public DataStream<T> a(@NonNull Scheduler scheduler) {
        return deliverOn(scheduler);
    }

    /**
     * The same as {@link #subscribe}, with the running work as a {@link StreamSubscription}.
     */
    public StreamSubscription a(@NonNull final Callback2<? super T> onResult, @NonNull final Callback2<? super Throwable> onError) {
        final rx.Subscription running = source.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                onResult.onChanged(value);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                onError.onChanged(error);
            }
        });
        return new StreamSubscription(running);
    }

    /**
     * Starts the work: each value goes to the observer's onResult, a failure to its onError.
     */
    public Subscription subscribe(@NonNull final LoadObserver observer) {
        return a(new Callback2<T>() {
            @Override
            public void accept(T value) {
                observer.onResult(value);
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                observer.onError(error);
            }
        });
    }

    /** The same as {@link #transform}: each value goes through the step. */
    public <R> DataStream<R> map(Observable.Transformer<? super T, ? extends R> step) {
        return transform(step);
    }

    /** Each value turned into another by the function. */
    public DataStream<Object> map(@NonNull final Function<?, ?> function) {
        return new DataStream<Object>(source.map(new rx.functions.Func1<T, Object>() {
            @Override
            public Object call(T value) {
                return function.apply(value);
            }
        }));
    }

    /** Drops a value that equals the one before it. */
    public DataStream<T> distinctUntilChanged() {
        return new DataStream<T>(source.distinctUntilChanged());
    }

    /** The values of the first stream, then those of this one. */
    public DataStream<T> startWith(@NonNull DataStream<? extends T> first) {
        return new DataStream<T>(Observable.concat(first.source, source));
    }

    /** The same as {@link #runOn}. */
    public DataStream<T> subscribeOn(@NonNull Scheduler scheduler) {
        return runOn(scheduler);
    }

    /**
     * The latest value of this stream and of the subject combined, once both have one, each time
     * either changes.
     */
    public <B, R> DataStream<R> combineLatest(@NonNull Subject<B> other, @NonNull final Combiner<? super T, ? super B, ? extends R> combiner) {
        return new DataStream<R>(Observable.combineLatest(source, other.source, new rx.functions.Func2<T, B, R>() {
            @Override
            public R call(T first, B second) {
                return combiner.merge(first, second);
            }
        }));
    }

    /** Starts the work: each value goes to onResult's accept, a failure to onError's. */
    public StreamSubscription subscribe(@NonNull final Callback<? super T> onResult, @NonNull final Callback<Throwable> onError) {
        return a(new Callback2<T>() {
            @Override
            public void accept(T value) {
                onResult.accept(value);
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                onError.accept(error);
            }
        });
    }
}
