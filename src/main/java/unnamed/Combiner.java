package unnamed;

/**
 * Makes one value out of the latest values of two streams.
 */
public interface Combiner<A, B, R> {
    R merge(A first, B second);
}
