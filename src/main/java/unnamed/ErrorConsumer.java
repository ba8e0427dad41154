package unnamed;

/**
 * Turns one value into another, as a step of a stream.
 */
public interface ErrorConsumer<T, R> {
    R apply(T value);
}
