package unnamed;

/**
 * A page whose list sorts by the option that the user picks in its filter row.
 */
public interface FilterSelectionListener {
    /** The user picked the option at the position. */
    void onFilterSelected(int option);

    /** The position of the option that the list is sorted by. */
    int getFilterCount();
}
