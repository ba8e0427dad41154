package unnamed;

/**
 * A page of items of a longer list.
 */
public interface PageData<T> {
    int size();
}
