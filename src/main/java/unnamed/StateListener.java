/*
 * Told when the empty view of an EmptyStateAdapter is clicked.
 */
package unnamed;

public interface StateListener {
    void onEmpty();
}
