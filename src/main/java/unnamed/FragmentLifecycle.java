package unnamed;

/**
 * Callbacks that a page ({@link BaseFragment2}) gets from the screen that hosts it, besides the
 * ones its Fragment relays.
 */
public interface FragmentLifecycle {
    /**
     * The host screen is destroyed; the page is not shown again.
     */
    void onDestroy2();

    /**
     * The page's data is loaded; pages that wait for it override this.
     */
    default void onDataReady() {
    }
}
