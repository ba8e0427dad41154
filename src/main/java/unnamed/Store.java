package unnamed;

import android.support.annotation.NonNull;

/**
 * Keeps the code of the player screen that was last opened full screen, in the main settings
 * store, so that it is known after the app restarts.
 */
public final class Store {
    static final String KEY = "player.fullscreen_screen";

    @NonNull
    private final PreferenceStore store;

    public Store(@NonNull PreferenceStore store) {
        this.store = store;
    }

    public final void save(@NonNull String screenCode) {
        store.putString(KEY, screenCode);
        store.apply();
    }
}
