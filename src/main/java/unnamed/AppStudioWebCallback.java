package unnamed;

/**
 * Told by an App Studio web app (through {@link AppStudioWebHelper}) that it wants its page
 * refreshed.
 */
public interface AppStudioWebCallback {
    void onRefresh();
}
