package unnamed;

/**
 * A list screen as its page and its search box call it: the back key, the typed text, the chosen
 * sort option.
 */
public interface ActivityCallbacks extends SearchListener, FilterCallbacks {
    /** The back key: the screen leaves its search. */
    void onBackPressed();

    /** Opens the search with no text (the row at the list's head). */
    void resetSearch();

    /** The position of the sort option that orders the list. */
    int getSelectedFilterIndex();

    @Override
    default void onBack() {
        onBackPressed();
    }

    @Override
    default void onQueryChanged(String query) {
        onFilterTextChanged(query);
    }
}
