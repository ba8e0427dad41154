package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed key-value settings over a {@link SharedPrefsAdapter}. Writes collect in one editor until
 * {@link #apply()} or {@link #commit()}.
 */
public class PreferenceStore {
    public final SharedPrefsAdapter backend;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context, SharedPrefsAdapter backend) {
        this.backend = backend;
        if (context != null) {
            backend.prefs = context.getSharedPreferences(backend.name, Context.MODE_PRIVATE);
        }
    }

    public final boolean contains(String key) {
        return backend.prefs.contains(key);
    }

    public final String getString(String key, String defaultValue) {
        return backend.prefs.getString(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return backend.prefs.getInt(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return backend.prefs.getBoolean(key, defaultValue);
    }

    public final void putString(String key, String value) {
        edit().putString(key, value);
    }

    /** The same as {@link #putString}. */
    public final void put(String key, String value) {
        putString(key, value);
    }

    public final void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public final void remove(String key) {
        edit().remove(key);
    }

    public final synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public final synchronized boolean commit() {
        boolean written = editor == null || editor.commit();
        editor = null;
        return written;
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = backend.prefs.edit();
        }
        return editor;
    }
}
