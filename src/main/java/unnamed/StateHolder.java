package unnamed;

/**
 * A value that changes, such as the height that the filler rows of a list follow, given to the
 * rows as the stream of its values.
 */
public abstract class StateHolder<T> extends ValueProvider<T> {

    /**
     * A value that starts at the given one.
     */
    public static <T> StateHolder<T> of(T initial) {
        return ValueSubject.of(initial);
    }
}
