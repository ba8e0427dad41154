package unnamed;

/**
 * The screen behind a list's filter row: a tap on the row (at the top of the list, above the
 * content) opens the list's filter.
 */
public interface ScrollListener {
    /** Opens the filter with an empty query. */
    void resetFilter();
}
