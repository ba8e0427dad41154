package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * A stream of events ({@link EventStream}) under the name some pages give it.
 */
public interface Stream<T> extends StreamSource<T> {
    /**
     * Combines the latest event of each stream, once each has one, each time any changes.
     */
    @NonNull
    static <R> EventStream<R> combineLatest(@NonNull Function<? super Object[], ? extends R> combiner, int bufferSize,
                                            @NonNull StreamSource... sources) {
        ObservableSource[] observables = new ObservableSource[sources.length];
        for (int i = 0; i < sources.length; i++) {
            observables[i] = sources[i].observable();
        }
        @SuppressWarnings("unchecked")
        Observable<R> combined = Observable.combineLatest(observables, combiner, bufferSize);
        return new EventStream<R>(combined);
    }

    /**
     * Combines the latest value of each stream, once both have one, each time either changes.
     */
    @NonNull
    static <A, B, R> EventStream<R> combine(@NonNull StreamSource<A> first, @NonNull StreamSource<B> second,
                                            @NonNull Combiner<? super A, ? super B, ? extends R> combiner) {
        return EventStream.combine(new EventStream<A>(first.observable()), second.observable(), combiner);
    }
}
