package unnamed;

import deezer.android.app.DZMidlet;

/**
 * Whether the user put the app offline (only downloaded music then), as it is now.
 */
public final class OfflineState {
    public final boolean offline;

    private OfflineState(boolean offline) {
        this.offline = offline;
    }

    /**
     * The current state, read from the app's shared objects each time.
     */
    public final boolean isOffline() {
        return offline;
    }

    public static OfflineState getInstance() {
        return new OfflineState(AppComponents.getPreferences(DZMidlet.instance).isOffline());
    }
}
