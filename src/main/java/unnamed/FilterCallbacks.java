package unnamed;

/**
 * The search box of a page's list: the text typed filters the list.
 */
public interface FilterCallbacks {
    void onFilterTextChanged(CharSequence filter);
}
