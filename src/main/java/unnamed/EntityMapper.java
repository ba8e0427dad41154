package unnamed;

/**
 * Turns a server answer into the app's models (a {@link Mapper} that a stream step is made of).
 */
public interface EntityMapper<A, B> extends Mapper<A, B> {
}
