package unnamed;

/**
 * Makes one value from two.
 */
public interface BiFunction<T1, T2, R> {
    R apply(T1 first, T2 second);
}
