package unnamed;

/**
 * The buttons of the "why ads" screen.
 */
public interface WhyAdsHandler {
    void onCloseClick();

    /**
     * Gives an opinion or opens more about ads, by the screen's type.
     */
    void onActionClick();
}
