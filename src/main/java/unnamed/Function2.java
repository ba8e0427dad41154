package unnamed;

import io.reactivex.functions.BiFunction;

/**
 * Makes one value out of two, as a step of a stream.
 */
public interface Function2<A, B, R> extends BiFunction<A, B, R> {
    @Override
    R apply(A first, B second);
}
