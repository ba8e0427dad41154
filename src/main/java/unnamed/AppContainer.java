package unnamed;

/**
 * The app-wide parts that the host screens share: the open host screens and the state of
 * interstitial ads and in-app messages.
 */
public final class AppContainer {
    public final Listeners listeners = new Listeners();
    public final InterstitialState interstitialState = new InterstitialState(listeners);
}
