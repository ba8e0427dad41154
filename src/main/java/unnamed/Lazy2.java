package unnamed;

/**
 * A lazily initialized value. {@link #create()} is called under a lock from {@link #get()}
 * until it has returned a non-null value.
 *
 * @param <T> the type of the lazily initialized value.
 */
public abstract class Lazy2<T> {

    private volatile T value;

    public abstract T create();

    /**
     * This is double-checked locking. While create() keeps returning null, it is called again on
     * each get().
     */
    public final T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }
}
