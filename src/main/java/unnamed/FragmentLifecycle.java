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

    /**
     * The user asked to load the page's data again (after an error, or after going back online);
     * pages that load data override this.
     */
    default void retry() {
    }

    /**
     * The user dismissed the choice the page offered (such as going back online); pages that
     * offer one override this.
     */
    default void onChoiceCancelled() {
    }
}
