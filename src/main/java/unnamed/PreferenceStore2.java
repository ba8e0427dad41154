package unnamed;

import deezer.android.app.DZMidlet;

/**
 * The app's main settings store, one per process.
 */
public final class PreferenceStore2 extends PreferenceStore {
    private static PreferenceStore2 instance;

    private PreferenceStore2() {
        super(DZMidlet.instance, new SharedPrefsAdapter("APP_PREFS"));
    }

    /** The main store; the context is not needed (the store is the app's). */
    public static PreferenceStore2 getInstance(android.content.Context context) {
        return getInstance();
    }

    public static synchronized PreferenceStore2 getInstance() {
        if (instance == null) {
            instance = new PreferenceStore2();
        }
        return instance;
    }

    /**
     * Brings the store up to date at start: the settings of older versions of the app move into
     * it (see {@link SettingsMigrator#applyMigrations}).
     */
    public final void init() {
        SettingsMigrator.applyMigrations(this, DZMidlet.instance);
    }

    public final void save() {
        apply();
    }
}
