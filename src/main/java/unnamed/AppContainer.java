package unnamed;

/**
 * The app-wide parts that several screens and links share (see
 * {@link AnalyticsContext#getAppContainer()}).
 */
public final class AppContainer {
    /** The labels of the app's launch buttons that the server's launch information gives. */
    public final ButtonLabelConfig buttonLabelConfig = new ButtonLabelConfig();
}
