package unnamed;

/**
 * Makes one value out of the latest values of two streams. Senders call {@link #merge}; it forwards
 * to {@link #apply} by default, so a combiner overrides the one form it was written with.
 */
public interface Combiner<A, B, R> {
    default R merge(A first, B second) {
        return apply(first, second);
    }

    default R apply(A first, B second) {
        return null;
    }
}
