/*
 * Declares a single refresh() callback for objects that can be refreshed.
 */
package unnamed;

public interface Refreshable {
    void refresh();
}
