package unnamed;

/**
 * A step of an {@link RxSingle} or an {@link EventSubject} that turns each value into another
 * (or into a stream of others, for flatMap and concatMap).
 */
public interface StreamFunction<A, B> extends ErrorConsumer<A, B> {
}
