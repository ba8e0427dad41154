package unnamed;

/**
 * A list that draws an item's row again, with a payload that says what changed (none: all).
 */
public interface ContentDisplay<T> {
    void show(T item, Object payload);
}
