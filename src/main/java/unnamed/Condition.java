package unnamed;

/**
 * A test on a value.
 */
public interface Condition<T> {
    boolean test(Object value);
}
