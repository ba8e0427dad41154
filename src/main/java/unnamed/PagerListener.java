/*
 * Hears pager items being inserted or removed, the pager emptying, and the pager loading.
 */
package unnamed;

public interface PagerListener {
    void onItemsInserted(int i, int i2);

    void onItemsRemoved(int i, int i2);

    void onEmptied();

    void onLoaded();
}
