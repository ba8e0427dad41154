package unnamed;

/**
 * A list screen with sort options and a search box: the option picked, opening the search (the
 * filter row, the search box's clear button) and leaving it (the box's back icon).
 */
public interface ScreenLifecycle extends SearchListener, FilterListener {
    int getSelectedFilterIndex();

    void showSearch();

    void closeSearch();

    @Override
    default void clearFilter() {
        showSearch();
    }

    @Override
    default void onBack() {
        closeSearch();
    }

    void onDestroy();
}
