package unnamed;

/**
 * Compares two values of a stream, one after the other ({@link DistinctSource}).
 */
public interface Comparer {
    /** Whether the second value counts as the same as the first. */
    boolean test(Object first, Object second);
}
