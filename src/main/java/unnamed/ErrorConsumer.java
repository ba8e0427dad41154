package unnamed;

/**
 * Turns one value into another, as a step of a stream.
 */
public interface ErrorConsumer<T, R> {
    default R apply(T value) {
        return a(value);
    }

    /**
     * The same step under its other name; a step overrides the one form it was written with.
     */
    default R a(T value) {
        return accept(value);
    }

    /**
     * The same step under a third name.
     */
    default R accept(T value) {
        return null;
    }
}
