package unnamed;

/**
 * The search box's clear button: the list shows all again.
 */
public interface FilterListener {
    void clearFilter();
}
