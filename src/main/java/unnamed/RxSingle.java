package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Values that arrive later (the web app bridge's loads), on the reactive library (RxJava 2): its
 * steps are chained and run once someone subscribes.
 */
public final class RxSingle<T> implements RxPublisher<T> {
    @NonNull
    final Observable<T> source;

    RxSingle(@NonNull Observable<T> source) {
        this.source = source;
    }

    static <T> RxSingle<T> of(@NonNull ObservableSource<T> source) {
        return new RxSingle<T>(Observable.wrap(source));
    }

    @Override
    public Observable<T> observable() {
        return source;
    }

    /** The values of a stream of the first reactive library (RxJava 1), such as a server's answer. */
    public static <T> RxSingle<T> from(@NonNull final rx.Observable<T> stream) {
        return new RxSingle<T>(Observable.create(new io.reactivex.ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<T> emitter) {
                final rx.Subscription running = stream.subscribe(new rx.Observer<T>() {
                    @Override
                    public void onNext(T value) {
                        emitter.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        emitter.tryOnError(error);
                    }

                    @Override
                    public void onCompleted() {
                        emitter.onComplete();
                    }
                });
                emitter.setCancellable(new io.reactivex.functions.Cancellable() {
                    @Override
                    public void cancel() {
                        running.unsubscribe();
                    }
                });
            }
        }));
    }

    /** The value that the call gives, once subscribed to; the call runs off the main thread. */
    public static <T> RxSingle<T> fromCallable(@NonNull Callable<T> call) {
        return new RxSingle<T>(Observable.fromCallable(call).subscribeOn(BackgroundSchedulers.get()));
    }

    public static <T> RxSingle<T> just(@NonNull T value) {
        return new RxSingle<T>(Observable.just(value));
    }

    /** The same values, as a stream that the other steps take. */
    public RxSingle<T> toStream() {
        return this;
    }

    /** The values are handed on from the scheduler. */
    public RxSingle<T> runOn(@NonNull Scheduler scheduler) {
        return new RxSingle<T>(source.observeOn(scheduler));
    }

    public <R> RxSingle<R> map(@NonNull final ErrorConsumer<? super T, ? extends R> step) {
        return new RxSingle<R>(source.map(new Function<T, R>() {
            @Override
            public R apply(T value) {
                return step.apply(value);
            }
        }));
    }

    /** Only the values that the filter takes. */
    public RxSingle<T> filter(@NonNull final StreamFilters.Filter<? super T> filter) {
        return new RxSingle<T>(source.filter(new Predicate<T>() {
            @Override
            public boolean test(T value) {
                return filter.test(value);
            }
        }));
    }

    public RxSingle<T> doOnNext(@NonNull final Callback2<? super T> callback) {
        return new RxSingle<T>(source.doOnNext(new Consumer<T>() {
            @Override
            public void accept(T value) {
                callback.onChanged(value);
            }
        }));
    }

    public RxSingle<T> doOnError(@NonNull final Callback2<? super Throwable> callback) {
        return new RxSingle<T>(source.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                callback.onChanged(error);
            }
        }));
    }

    /** On a failure, the values of the fallback's stream instead. */
    public RxSingle<T> onErrorResumeNext(@NonNull final ErrorFallback<? extends RxPublisher<? extends T>> fallback) {
        return new RxSingle<T>(source.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
            @SuppressWarnings("unchecked")
            @Override
            public ObservableSource<T> apply(Throwable error) throws Exception {
                return (Observable<T>) fallback.fallback(error).observable();
            }
        }));
    }

    /** On a failure, the values of the other stream instead. */
    @SuppressWarnings("unchecked")
    public RxSingle<T> onErrorResumeWith(@NonNull RxPublisher<? extends T> other) {
        return new RxSingle<T>(source.onErrorResumeNext((Observable<T>) other.observable()));
    }

    /** One run of the work, whoever subscribes. */
    public RxSingle<T> share() {
        return new RxSingle<T>(source.share());
    }

    /** Only the first value. */
    public RxSingle<T> firstElement() {
        return new RxSingle<T>(source.take(1));
    }

    public StreamHandle subscribe(@NonNull Callback2<? super T> onValue) {
        return subscribe(onValue, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Log2.error(error);
            }
        });
    }

    public StreamHandle subscribe(@NonNull final Callback2<? super T> onValue, @NonNull final Callback2<? super Throwable> onError) {
        return new StreamHandle(source.subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                onValue.onChanged(value);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                onError.onChanged(error);
            }
        }));
    }
}
