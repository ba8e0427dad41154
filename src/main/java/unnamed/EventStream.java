package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * A stream of events on the reactive library (RxJava 2); nothing flows until a listener
 * ({@link #listen}) holds it. A failure ends the stream for its listener.
 */
public class EventStream<T> {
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
}
