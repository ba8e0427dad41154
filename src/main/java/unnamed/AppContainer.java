package unnamed;

import deezer.android.app.DZMidlet;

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
    /** The server's answers kept for reuse; they hold the signed-in user's data. */
    public final ResourceCache cacheStore = ResourceCache.getInstance();
    /** The user's data kept on the device. */
    public final LocalStorage localStorage = new LocalStorage();
    /** What waits for the next screen on the session's behalf. */
    public final ActivityTracker activityTracker = new ActivityTracker(DZMidlet.instance);
}
