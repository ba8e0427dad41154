package unnamed;

/**
 * A screen that offered a free trial and waits to hear whether it started (see
 * {@link ActivityLauncher#onTrialDisplayed}).
 */
public interface ActivationListener {
    /** The trial offered from the place started. */
    void loadToastText(ListingSource reason);

    /** The trial could not be started. */
    void loadErrorMessage();
}
