package unnamed;

/**
 * Turns one value into another.
 */
public interface Converter<A, B> {
    B convert(A value);
}
