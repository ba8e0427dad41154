package unnamed;

/**
 * The buttons of the app-update screen.
 */
public interface UpdateHandler {
    void onUpdateClick();

    void onNotNowClick();
}
