package unnamed;

/**
 * Hears what the user does in a search box ({@link SearchBoxController}).
 */
public interface SearchListener {
    /** The icon at the start of the box was tapped: the user leaves the search. */
    void onBack();

    /** The icon at the end of the box was tapped while the box was empty. */
    default void onClear() {
    }

    /**
     * The text of the box changed; the list filters by it. It forwards to
     * {@link #onSearchTextChanged} by default, so a listener overrides the form it was written with.
     */
    default void onQueryChanged(String query) {
        onSearchTextChanged(query);
    }

    default void onSearchTextChanged(CharSequence text) {
    }
}
