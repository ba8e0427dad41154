package unnamed;

/**
 * The app-wide parts that several screens and links share (see
 * {@link AnalyticsContext#getAppContainer()}): the open host screens, the state of interstitial
 * ads and in-app messages, and the labels of the app's launch buttons.
 */
public final class AppContainer {
    public final Listeners listeners = new Listeners();
    public final InterstitialState interstitialState = new InterstitialState(listeners);
    /** The labels of the app's launch buttons that the server's launch information gives. */
    public final ButtonLabelConfig buttonLabelConfig = new ButtonLabelConfig();
}
