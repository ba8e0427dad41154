package unnamed;

import android.content.SharedPreferences;

/**
 * Backend of a {@link PreferenceStore}: one named SharedPreferences file, bound when the store is
 * made.
 */
public final class SharedPrefsAdapter {
    final String name;
    SharedPreferences prefs;

    public SharedPrefsAdapter(String name) {
        this.name = name;
    }

    public final void putValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Values written before storage version 2 were encrypted with a key that this build does not
     * hold, so none can be decrypted: the caller keeps such a value as it is.
     */
    public static String decrypt(String value) {
        return null;
    }
}
