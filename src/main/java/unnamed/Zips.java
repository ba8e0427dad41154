package unnamed;

/**
 * Ready-made callbacks.
 */
public final class Zips {
    private static final Callback2<Object> NO_OP = new Callback2<Object>() {
    };

    private Zips() {
    }

    /**
     * A callback that ignores every value, for receivers that nobody has set yet.
     */
    @SuppressWarnings("unchecked")
    public static <T> Callback2<T> noOp() {
        return (Callback2<T>) NO_OP;
    }

    /** A step that passes each value on as it is. */
    public static <T> ErrorConsumer<T, T> identity() {
        return new ErrorConsumer<T, T>() {
            @Override
            public T apply(T value) {
                return value;
            }
        };
    }
}
