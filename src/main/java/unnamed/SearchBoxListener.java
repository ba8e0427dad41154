package unnamed;

/**
 * A list that a search box filters ({@link SearchBoxController}): the box opens and closes the
 * search, and its text is the list's query.
 */
public interface SearchBoxListener extends SearchListener {
    void openSearch();

    void closeSearch();

    /** The box is ready for the user's text. */
    void onSearchReady();

    void onQueryChanged(CharSequence query);

    @Override
    default void onBack() {
        closeSearch();
    }

    @Override
    default void onSearchTextChanged(CharSequence text) {
        onQueryChanged(text);
    }
}
