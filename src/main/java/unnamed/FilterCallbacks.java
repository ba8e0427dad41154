package unnamed;

/**
 * The search box of a page's list: the text typed filters the list.
 */
public interface FilterCallbacks {
    default void onFilterTextChanged(CharSequence filter) {
        onQueryChanged(filter);
    }

    /** The same as {@link #onFilterTextChanged}; a page overrides the one form it was written with. */
    default void onQueryChanged(CharSequence query) {
    }
}
