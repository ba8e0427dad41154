package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds a value and hands each new one to the streams that follow it; a stream that starts
 * following gets the latest value first. It is itself such a stream (an RxJava 2 observable), so
 * the rows that follow a height (loading and filler rows) can be handed one directly.
 */
public final class ValueSubject<T> extends StateHolder<T> {
    private final BehaviorSubject<T> subject;

    private ValueSubject(BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    public static <T> ValueSubject<T> of(T initial) {
        return new ValueSubject<>(BehaviorSubject.createDefault(initial));
    }

    /** One that holds no value yet. */
    public static <T> ValueSubject<T> create() {
        return new ValueSubject<>(BehaviorSubject.<T>create());
    }

    public final void emit(T value) {
        subject.onNext(value);
    }

    /** The same as {@link #emit}. */
    public final void onNext(T value) {
        emit(value);
    }

    /**
     * Each value starts the stream that the step makes for it, and the events of the latest such
     * stream are passed on (a switch runs one at a time, whatever the most that may run).
     */
    public final <R> EventStream<R> switchMap(final ErrorConsumer<? super T, ? extends EventStream<R>> step, int maxConcurrency) {
        return new EventStream<R>(switchMap(new io.reactivex.functions.Function<T, io.reactivex.ObservableSource<R>>() {
            @Override
            public io.reactivex.ObservableSource<R> apply(T value) {
                return step.apply(value).source;
            }
        }));
    }

    /**
     * Each value starts the stream that the step makes for it; the events of all such streams are
     * passed on (at most maxConcurrency of them running at once).
     */
    public final <R> Observable<R> flatMap(final ErrorConsumer<? super T, ? extends Observable<R>> step, int maxConcurrency) {
        return new Observable<R>(asObservable().source.flatMap(new rx.functions.Func1<T, rx.Observable<R>>() {
            @Override
            public rx.Observable<R> call(T value) {
                return step.apply(value).source;
            }
        }, maxConcurrency));
    }

    /**
     * The values as a stream of the app's {@link Observable}: the latest first, then each new one.
     */
    public final Observable<T> asObservable() {
        return new Observable<T>(rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(final rx.Subscriber<? super T> subscriber) {
                final Disposable running = subject.subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T value) {
                        subscriber.onNext(value);
                    }
                });
                subscriber.add(rx.subscriptions.Subscriptions.create(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        running.dispose();
                    }
                }));
            }
        }));
    }

    /**
     * Hands the latest value and then each new one to the receiver, until the subscription is
     * disposed.
     */
    public final Subscription subscribe(final Callback2<? super T> receiver) {
        final Disposable running = subject.subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                receiver.onChanged(value);
            }
        });
        return new Subscription() {
            @Override
            public void dispose() {
                running.dispose();
            }
        };
    }

    /** The same as {@link #emit}. */
    public final void setValue(T value) {
        emit(value);
    }

    /** The values handed over through the scheduler (on the main thread, for screens). */
    public final Delivery<T> observeOn(Scheduler scheduler) {
        return new Delivery<>(this, scheduler);
    }

    /** Hands each value over through a scheduler, until the subscription is disposed. */
    public static final class Delivery<T> {
        private final ValueSubject<T> source;
        private final Scheduler scheduler;

        Delivery(ValueSubject<T> source, Scheduler scheduler) {
            this.source = source;
            this.scheduler = scheduler;
        }

        public Subscription subscribe(final Callback2<? super T> receiver) {
            final boolean[] disposed = new boolean[1];
            final Subscription running = source.subscribe(new Callback2<T>() {
                @Override
                public void onChanged(final Object value) {
                    scheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!disposed[0]) {
                                receiver.onChanged(value);
                            }
                        }
                    });
                }
            });
            return new Subscription() {
                @Override
                public void dispose() {
                    disposed[0] = true;
                    running.dispose();
                }
            };
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
