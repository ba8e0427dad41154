package unnamed;

import rx.Observable;
import rx.functions.Func2;

/**
 * Makes streams out of other streams.
 */
public final class StreamFactory {
    private StreamFactory() {
    }

    /**
     * Pairs the values of two streams in order (first with first, and so on) and merges each pair
     * with the combiner; it ends when either stream ends, and fails when either fails.
     */
    public static <A, B, R> DataStream<R> zip(DataStream<A> first, DataStream<B> second, final Combiner<? super A, ? super B, ? extends R> combiner) {
        return new DataStream<R>(Observable.zip(first.source, second.source, new Func2<A, B, R>() {
            @Override
            public R call(A a, B b) {
                return combiner.merge(a, b);
            }
        }));
    }
}
