package unnamed;

/**
 * A sort option of a list of the user's albums ({@link Sorter}).
 */
public interface SortStrategy<T> extends Sorter<T> {
}
