package unnamed;

/**
 * Turns one value into another, for example a server answer into models.
 */
public interface Mapper<A, B> {
    B apply(A value);
}
