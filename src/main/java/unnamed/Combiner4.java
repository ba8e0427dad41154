package unnamed;

/**
 * Makes one value out of the latest values of four streams.
 */
public interface Combiner4<A, B, C, D, R> {
    R combine(A first, B second, C third, D fourth);
}
