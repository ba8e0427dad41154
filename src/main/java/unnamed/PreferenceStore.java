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
        try {
            return backend.prefs.getInt(key, defaultValue);
        } catch (ClassCastException stored) {
            // A number saved as text is read back as a number.
            Object value = backend.prefs.getAll().get(key);
            if (!(value instanceof String)) {
                throw stored;
            }
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return backend.prefs.getBoolean(key, defaultValue);
    }

    public final void putString(String key, String value) {
        edit().putString(key, value);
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

    // The forms below write at once (with the edits made before them), and their reads accept a
    // value stored under another type:
    // a number or a flag saved as text is read back as a number or a flag.

    /** The value as text, or the default when there is none. */
    public final String get(String key, String defaultValue) {
        Object value = backend.prefs.getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /** The value as a flag ("true" saved as text counts), or the default when there is none. */
    public final boolean get(String key, boolean defaultValue) {
        Object value = backend.prefs.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
    }

    /** The list of texts saved with {@link #put(String, String[])}; an empty list when none. */
    public final String[] get(String key) {
        String saved = backend.prefs.getString(key, null);
        if (saved == null) {
            return new String[0];
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(saved);
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.isNull(i) ? null : array.getString(i);
            }
            return values;
        } catch (org.json.JSONException e) {
            return new String[0];
        }
    }

    public final void put(String key, String value) {
        edit().putString(key, value);
        apply();
    }

    public final void put(String key, boolean value) {
        edit().putBoolean(key, value);
        apply();
    }

    public final void put(String key, String[] values) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (String value : values) {
            array.put(value == null ? org.json.JSONObject.NULL : value);
        }
        edit().putString(key, array.toString());
        apply();
    }
}
