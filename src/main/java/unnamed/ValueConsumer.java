package unnamed;

/**
 * Takes the values (or the failure) that a stream ({@link EventStream#listen}) delivers.
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
