package unnamed;

import android.support.annotation.NonNull;

/**
 * Streams made of others.
 */
public final class Observables {
    private Observables() {
    }

    /** The latest value of each stream, once both have one, combined each time either changes. */
    @NonNull
    public static <A, B, R> EventStream<R> combineLatest(@NonNull StreamSource<A> first, @NonNull StreamSource<B> second,
                                                         @NonNull final BiFunction<? super A, ? super B, ? extends R> combiner) {
        return new EventStream<R>(io.reactivex.Observable.combineLatest(first.observable(), second.observable(),
                new io.reactivex.functions.BiFunction<A, B, R>() {
                    @Override
                    public R apply(A a, B b) {
                        return combiner.apply(a, b);
                    }
                }));
    }
}
