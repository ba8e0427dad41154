package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * A stream of events on the reactive library (RxJava 2); nothing flows until a listener
 * ({@link #listen}) holds it. A failure ends the stream for its listener.
 */
public class EventStream<T> implements Stream<T> {
    @NonNull
    final Observable<T> source;

    EventStream(@NonNull Observable<T> source) {
        this.source = source;
    }

    /**
     * Combines the latest value of each stream, once both have one, each time either changes.
     */
    public static <A, B, R> EventStream<R> combine(@NonNull EventStream<A> first, @NonNull ObservableSource<B> second,
                                                   @NonNull final Combiner<? super A, ? super B, ? extends R> combiner) {
        return new EventStream<R>(Observable.combineLatest(first.source, second, new BiFunction<A, B, R>() {
            @Override
            public R apply(A a, B b) {
                return combiner.merge(a, b);
            }
        }));
    }

    /**
     * Each event starts the stream that the mapper makes for it, and the events of the latest such
     * stream are passed on; an older one is dropped when a new one starts.
     */
    public final <R> EventStream<R> switchEach(@NonNull final Mapper<? super T, ? extends EventStream<R>> mapper) {
        return new EventStream<R>(source.switchMap(new Function<T, ObservableSource<R>>() {
            @Override
            public ObservableSource<R> apply(T value) {
                return mapper.apply(value).source;
            }
        }));
    }

    /**
     * Passes on each event as the mapper turns it.
     */
    public final <R> EventStream<R> mapEach(@NonNull final Mapper<? super T, ? extends R> mapper) {
        return new EventStream<R>(source.map(new Function<T, R>() {
            @Override
            public R apply(T value) {
                return mapper.apply(value);
            }
        }));
    }

    /**
     * Delivers the events on the scheduler's thread.
     */
    public final EventStream<T> deliverOn(@NonNull Scheduler scheduler) {
        return new EventStream<T>(source.observeOn(scheduler));
    }

    /**
     * Starts the stream: each event goes to onValue, a failure to onError (and ends the hold).
     */
    public final SubscriptionRef listen(@NonNull final ValueConsumer<? super T> onValue,
                                        @NonNull final ValueConsumer<Throwable> onError) {
        return new SubscriptionRef(source.subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                onValue.accept(value);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                onError.accept(error);
            }
        }));
    }

    /**
     * A stream of the one value.
     */
    public static <T> EventStream<T> just(@NonNull T value) {
        return new EventStream<T>(Observable.just(value));
    }

    /**
     * Combines the latest value of each stream, as {@link #combine}, with a step written as a
     * function.
     */
    public static <A, B, R> EventStream<R> combineLatest(@NonNull EventStream<A> first, @NonNull EventStream<B> second,
                                                         @NonNull BiFunction<? super A, ? super B, ? extends R> combiner) {
        return new EventStream<R>(Observable.combineLatest(first.source, second.source, combiner));
    }

    /**
     * Each event starts the stream that the function makes for it; the events of all of them
     * (at most maxConcurrency at a time) are passed on.
     */
    public final <R> EventStream<R> flatMap(@NonNull final Function<? super T, ? extends EventStream<? extends R>> mapper,
                                            int maxConcurrency) {
        return new EventStream<R>(source.flatMap(new Function<T, ObservableSource<? extends R>>() {
            @Override
            public ObservableSource<? extends R> apply(T value) throws Exception {
                return mapper.apply(value).source;
            }
        }, maxConcurrency));
    }

    /**
     * Each event starts the stream that the function makes for it, one after the other.
     */
    public final <R> EventStream<R> flatMapSource(@NonNull Function<? super T, ? extends EventStream<? extends R>> mapper) {
        return flatMap(mapper, 1);
    }

    public final <R> EventStream<R> map(@NonNull Function<? super T, ? extends R> mapper) {
        return new EventStream<R>(source.map(mapper));
    }

    /**
     * Passes each event on after the consumer saw it.
     */
    public final EventStream<T> peek(@NonNull Consumer<? super T> consumer) {
        return new EventStream<T>(source.doOnNext(consumer));
    }

    public final EventStream<T> filter(@NonNull Predicate<? super T> predicate) {
        return new EventStream<T>(source.filter(predicate));
    }

    /**
     * Drops an event equal to the one before it.
     */
    public final EventStream<T> distinct() {
        return new EventStream<T>(source.distinctUntilChanged());
    }

    /**
     * Runs the stream once for all its listeners, and hands a new listener the events so far.
     */
    public final EventStream<T> cache() {
        return new EventStream<T>(source.replay().autoConnect());
    }

    /**
     * Delivers the events on the scheduler's thread, as {@link #deliverOn}.
     */
    public final EventStream<T> observeOn(@NonNull Scheduler scheduler) {
        return deliverOn(scheduler);
    }

    /** Delivers the events through the app's scheduler (the main thread's, for screens). */
    public final EventStream<T> observeOn(@NonNull final unnamed.Scheduler scheduler) {
        return deliverOn(io.reactivex.schedulers.Schedulers.from(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable work) {
                scheduler.post(work);
            }
        }));
    }

    /**
     * The stream as the transformer makes it.
     */
    public final <R> EventStream<R> compose(@NonNull Function<? super EventStream<T>, ? extends EventStream<R>> transformer) {
        try {
            return transformer.apply(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the stream; each event goes to the consumer. A failure is reported and ends it.
     */
    public final Subscription subscribe(@NonNull Consumer<? super T> onNext) {
        return subscribeWithErrors(onNext, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ErrorReporter.log("stream failed: " + error);
            }
        });
    }

    /**
     * Starts the stream, as {@link #subscribe(Consumer)}.
     */
    public final Subscription forEach(@NonNull Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /**
     * Starts the stream: each event goes to onNext, a failure to onError (and ends it).
     */
    public final Subscription subscribeWithErrors(@NonNull Consumer<? super T> onNext, @NonNull Consumer<? super Throwable> onError) {
        final io.reactivex.disposables.Disposable running = source.subscribe(onNext, onError);
        return new Subscription() {
            @Override
            public void dispose() {
                running.dispose();
            }

            @Override
            public boolean isActive() {
                return !running.isDisposed();
            }
        };
    }

    /**
     * The stream's work runs on the pool's threads.
     */
    public final EventStream<T> subscribeOn(@NonNull Scheduler scheduler) {
        return new EventStream<T>(source.subscribeOn(scheduler));
    }

    /**
     * A listener that is slower than the stream gets the events as the mode keeps them; the
     * latest only, for {@link BackpressureMode#latest()}.
     */
    public final EventStream<T> withBackpressure(@NonNull BackpressureMode mode) {
        return new EventStream<T>(source.toFlowable(mode.strategy).toObservable());
    }

    @NonNull
    @Override
    public final Observable<T> observable() {
        return source;
    }

    /**
     * Each event starts the stream that the step makes for it; the events of all of them (at
     * most maxConcurrency at a time) are passed on.
     */
    public final <R> EventStream<R> flatMap(@NonNull final ErrorConsumer<? super T, ? extends StreamSource<? extends R>> mapper,
                                            int maxConcurrency) {
        return new EventStream<R>(source.flatMap(new Function<T, ObservableSource<? extends R>>() {
            @Override
            public ObservableSource<? extends R> apply(T value) {
                return mapper.apply(value).observable();
            }
        }, maxConcurrency));
    }

    /**
     * Each event starts the stream that the step makes for it, as {@link #flatMap(ErrorConsumer, int)}.
     */
    public final <R> EventStream<R> flatMap(@NonNull ErrorConsumer<? super T, ? extends StreamSource<? extends R>> mapper) {
        return flatMap(mapper, Integer.MAX_VALUE);
    }

    /**
     * A failure is replaced by the stream that the step makes for it.
     */
    public final EventStream<T> handleErrors(@NonNull final Function<? super Throwable, ? extends StreamSource<? extends T>> fallback) {
        return new EventStream<T>(source.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> apply(Throwable error) throws Exception {
                return fallback.apply(error).observable();
            }
        }));
    }

    /**
     * Starts the stream, as {@link #subscribeWithErrors}.
     */
    public final Subscription subscribe(@NonNull Consumer<? super T> onNext, @NonNull Consumer<? super Throwable> onError) {
        return subscribeWithErrors(onNext, onError);
    }

    /**
     * Its end (a dispose) runs on the scheduler's thread.
     */
    public final EventStream<T> unsubscribeOn(@NonNull Scheduler scheduler) {
        return new EventStream<T>(source.unsubscribeOn(scheduler));
    }

    /**
     * Starts the stream: each event goes to onValue, a failure to onError (and ends it).
     */
    public final Subscription subscribe(@NonNull final Callback2<? super T> onValue, @NonNull final Callback2<? super Throwable> onError) {
        return subscribeWithErrors(new Consumer<T>() {
            @Override
            public void accept(T value) {
                onValue.onChanged(value);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                onError.onChanged(error);
            }
        });
    }

    /** The other stream's events first, then this one's. */
    public final EventStream<T> startWith(@NonNull EventStream<T> first) {
        return new EventStream<T>(source.startWith(first.source));
    }

    /** The value, when the stream ends without an event. */
    public final EventStream<T> defaultIfEmpty(@NonNull T value) {
        return new EventStream<T>(source.defaultIfEmpty(value));
    }

    /** Combines the latest value of the stream and of the source, each time either changes. */
    public static <A, B, R> EventStream<R> combineLatest(@NonNull EventStream<A> first, @NonNull ObservableSource<B> second,
                                                         @NonNull BiFunction<? super A, ? super B, ? extends R> combiner) {
        return new EventStream<R>(Observable.combineLatest(first.source, second, combiner));
    }

    /** Combines the latest value of each of the three, once each has one, each time one changes. */
    public static <A, B, C, R> EventStream<R> combineLatest(@NonNull EventStream<A> first, @NonNull EventStream<B> second,
                                                            @NonNull ObservableSource<C> third,
                                                            @NonNull final Function3<? super A, ? super B, ? super C, ? extends R> combiner) {
        return new EventStream<R>(Observable.combineLatest(first.source, second.source, third, new io.reactivex.functions.Function3<A, B, C, R>() {
            @Override
            public R apply(A a, B b, C c) {
                return combiner.apply(a, b, c);
            }
        }));
    }

    /** The value first, then the stream's events. */
    public final EventStream<T> startWith(@NonNull T value) {
        return new EventStream<T>(source.startWith(value));
    }

    /**
     * Each event starts the stream that the step makes for it and ends the one the event before
     * started; the events of the latest are passed on.
     */
    public final <R> EventStream<R> switchMap(@NonNull final ErrorConsumer<? super T, ? extends StreamSource<? extends R>> mapper) {
        return new EventStream<R>(source.switchMap(new Function<T, ObservableSource<? extends R>>() {
            @Override
            public ObservableSource<? extends R> apply(T value) {
                return mapper.apply(value).observable();
            }
        }));
    }

    /** Each event as the step turns it. */
    public final <R> EventStream<R> map(@NonNull final ErrorConsumer<? super T, ? extends R> mapper) {
        return new EventStream<R>(source.map(new Function<T, R>() {
            @Override
            public R apply(T value) {
                return mapper.apply(value);
            }
        }));
    }

    /** A failure goes to the callback first, then on. */
    public final EventStream<T> doOnError(@NonNull final Callback2<? super Throwable> onError) {
        return new EventStream<T>(source.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                onError.onChanged(error);
            }
        }));
    }

    /** A failure is replaced by the fallback's events. */
    public final EventStream<T> onErrorResumeNext(@NonNull StreamSource<? extends T> fallback) {
        return new EventStream<T>(source.onErrorResumeNext(fallback.observable()));
    }

    /** Starts the stream; each event goes to the callback. A failure is reported and ends it. */
    public final Subscription subscribeNext(@NonNull final Callback2<? super T> onValue) {
        return subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                onValue.onChanged(value);
            }
        });
    }

    /** The same as {@link #compose}. */
    public final <R> EventStream<R> composeWith(@NonNull Function<? super EventStream<T>, ? extends EventStream<R>> transformer) {
        return compose(transformer);
    }

    /**
     * Each event starts the stream that the mapper makes for it; the events of all of them (at most
     * maxConcurrency at a time) are passed on.
     */
    public final <R> EventStream<R> mergeEach(@NonNull final Mapper<? super T, ? extends EventStream<R>> mapper, int maxConcurrency) {
        return new EventStream<R>(source.flatMap(new Function<T, ObservableSource<R>>() {
            @Override
            public ObservableSource<R> apply(T value) {
                return mapper.apply(value).source;
            }
        }, maxConcurrency));
    }

    /** The events of the streams, one stream after the other. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static EventStream sequence(@NonNull StreamSource[] sources) {
        java.util.List<ObservableSource> observables = new java.util.ArrayList<ObservableSource>();
        for (StreamSource source : sources) {
            observables.add(source.observable());
        }
        return new EventStream(Observable.concat((java.util.List) observables));
    }

    /** The same as {@link #just}. */
    public static <T> EventStream<T> of(@NonNull T value) {
        return just(value);
    }

    /** Each event goes to the consumer as it passes. */
    public final EventStream<T> onEach(@NonNull final ValueConsumer<? super T> consumer) {
        return new EventStream<T>(source.doOnNext(new Consumer<T>() {
            @Override
            public void accept(T value) {
                consumer.accept(value);
            }
        }));
    }

    /** Starts the stream for what its steps do; a failure is reported and ends the hold. */
    public final SubscriptionRef start() {
        return listen(new ValueConsumer<T>() {
            @Override
            public void accept(T value) {
            }
        }, new ValueConsumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ErrorReporter.log("stream failed: " + error);
            }
        });
    }

    /**
     * A stream of the values emitted into it ({@link #emit}); one that starts following it gets
     * the latest value first.
     */
    @NonNull
    public static <T> EventStream<T> create() {
        return new EventStream<T>(io.reactivex.subjects.BehaviorSubject.<T>create());
    }

    /** Hands the value to the streams that follow one made by {@link #create()}. */
    public void emit(@NonNull T value) {
        ((io.reactivex.subjects.Subject<T>) source).onNext(value);
    }
}
