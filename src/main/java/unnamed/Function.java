package unnamed;

/**
 * A step of a {@link DataStream} that turns each value into another; the step takes and gives its
 * values untyped, as the media browser's root folder writes it (see {@link DataStream#map(Function)}).
 */
public interface Function<A, B> {
    Object apply(Object input);
}
