package unnamed;

/**
 * Turns the value of a stream into another, as a step of the stream
 * ({@link Transformers#transformer}).
 */
public interface Transformer<A, B> {
    B apply(A value);
}
