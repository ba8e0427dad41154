package unnamed;

/**
 * Picks the items of a list that pass ({@link ListUtils#filter}).
 */
public interface ItemPredicate<T> {
    boolean test(T item);
}
