package unnamed;

/**
 * How the app's screens are drawn: whether they are immersive (drawn under the navigation bar).
 * The app's screens are not.
 */
public final class DisplayConfig {
    private static final DisplayConfig INSTANCE = new DisplayConfig();

    public volatile boolean immersive;

    public static DisplayConfig getInstance() {
        return INSTANCE;
    }

    public final boolean isImmersive() {
        return immersive;
    }
}
