/*
 * Adapts a seven-argument Combiner7 into an ArrayFunction that takes its arguments from an array,
 * in array order.
 */
package unnamed;

/**
 * Turns combiners of a fixed number of values into functions over an array of values.
 */
public final class FunctionAdapters {
    private FunctionAdapters() {
    }

    public static <T1, T2, T3, T4, T5, T6, T7, R> ArrayFunction<R> toArrayFunction(
            final Combiner7<T1, T2, T3, T4, T5, T6, T7, R> combiner) {
        // The combiner is checked when the adapter is made, not on each apply.
        ObjectChecks.requireNonNull(combiner, "f is null");
        return new ArrayFunction<R>() {
            @Override
            @SuppressWarnings("unchecked")
            public R apply(Object[] values) {
                // Only an array of exactly seven values is accepted; a six-element array throws
                // "Array of size 7 expected but got 6". The casts are unchecked, so an element of
                // the wrong type is not caught here.
                if (values.length != 7) {
                    throw new IllegalArgumentException("Array of size 7 expected but got " + values.length);
                }
                return combiner.combine((T1) values[0], (T2) values[1], (T3) values[2], (T4) values[3],
                        (T5) values[4], (T6) values[5], (T7) values[6]);
            }
        };
    }
}
