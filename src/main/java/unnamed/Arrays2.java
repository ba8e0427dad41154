package unnamed;

/**
 * Makes arrays.
 */
public final class Arrays2 {
    private Arrays2() {
    }

    /** The values as an array. */
    @SafeVarargs
    public static <T> T[] asArray(T... values) {
        return values;
    }
}
