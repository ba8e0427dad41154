package unnamed;

/**
 * A host screen that hears when the app's screens go out of sight or come back (see
 * {@link InterstitialState}).
 */
public interface ViewListener {
    /**
     * False when the app's last screen went to the background, true when one came back.
     */
    void setAdVisible(boolean visible);
}
