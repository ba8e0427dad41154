package unnamed;

/**
 * The rows of a page's list tell that what they show changed: the page draws them again.
 */
public interface DataChangeListener {
    void onDataChanged(boolean changed);
}
