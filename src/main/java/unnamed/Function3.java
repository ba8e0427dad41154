package unnamed;

/**
 * Makes one value out of three.
 */
public interface Function3<A, B, C, R> {
    R apply(A first, B second, C third);
}
