package unnamed;

import deezer.android.app.DZMidlet;

/**
 * The user's offline mode: while it is on, the app plays only downloaded music and sends nothing
 * to the server. It is kept by the app's shared objects ({@link Preferences#isOffline()}).
 */
public final class OfflineSettings {
    public final boolean isEnabled() {
        return AppComponents.getPreferences(DZMidlet.instance).isOffline();
    }

    /**
     * Puts the app offline, or back online.
     */
    public final void setEnabled(boolean enabled) {
        AppComponents.getPreferences(DZMidlet.instance).setOffline(enabled);
    }
}
