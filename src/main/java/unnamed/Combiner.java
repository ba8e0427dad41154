package unnamed;

/**
 * Makes one value out of the latest values of two streams. Senders call {@link #merge}; it forwards
 * to {@link #apply}, and that to {@link #combine}, by default, so a combiner overrides the one form
 * it was written with.
 */
public interface Combiner<A, B, R> {
    default R merge(A first, B second) {
        return apply(first, second);
    }

    default R apply(A first, B second) {
        return combine(first, second);
    }

    default R combine(A first, B second) {
        return null;
    }
}
