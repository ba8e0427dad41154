package unnamed;

/**
 * Acts on the welcome screen's button.
 */
public interface WelcomeSuccessPresenter {
    void onActionClick(WelcomeSuccessModel model);
}
