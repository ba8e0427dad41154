package unnamed;

/**
 * The search and actions panel of a page.
 */
public interface SearchController {
    /**
     * Shows the panel, as when the user taps the page's header.
     */
    void show();

    /**
     * Opens the panel, as after the user picked one of its actions.
     */
    void open();

    /**
     * Empties the query that the panel filters with; a panel without a query has none to empty.
     */
    default void clearQuery() {
    }
}
