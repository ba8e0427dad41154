package unnamed;

/**
 * Comparisons of objects that may be null.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Whether both are equal; two nulls are equal only when nullsEqual says so. */
    public static boolean areEqual(Object first, Object second, boolean nullsEqual) {
        if (first == null || second == null) {
            return first == second && nullsEqual;
        }
        return first.equals(second);
    }
}
