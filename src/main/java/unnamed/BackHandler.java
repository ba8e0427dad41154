package unnamed;

/**
 * A screen that takes the back button first (to close its search, for example).
 */
public interface BackHandler {
    /** Whether it took the back button. */
    boolean handleBack();

    void onBackPressed();
}
