/*
 * Moves stored settings into a PreferenceStore. Each entry point first brings the store's storage
 * to version 2. It then copies entries from the legacy SETTINGS shared preferences, passing each
 * value through decode. migrate moves only the keys in KEYS. applyMigrations moves every legacy
 * entry and then turns legacy audio, radio display and per-feature keys into current settings
 * before committing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import deezer.android.app.DZMidlet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

public final class SettingsMigrator {
    /**
     * These legacy keys are moved by migrate and set aside and restored by migratePreferences; the
     * first key is also the entry whose presence in the store makes migrate skip its copy.
     */
    private static final String[] KEYS;
    /**
     * Mask that decode combines by XOR with each decoded character, used cyclically; KEY_COUNT is
     * its length and bounds the cycle index.
     */
    private static final int[] XOR_KEY;
    private static final int KEY_COUNT;
    static {
        XOR_KEY = new int[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        KEY_COUNT = XOR_KEY.length;

        KEYS = new String[] {"d4db71b5", "CC2B9CCC"};
    }

    /**
     * Reads enc as pairs of hex digits and turns each pair into one char after XOR with the next
     * mask entry. For "4142", the pairs "41" (65) and "42" (66) use mask entries 0 and 1. A null
     * input returns null, and so does any parse failure: a non-hex pair, or an odd length whose
     * last substring runs past the end.
     */
    private static String decode(String enc) {
        if (enc == null) {
            return null;
        }
        try {
            final StringBuffer buffer = new StringBuffer();
            final int len = enc.length();
            int offset = 0;
            for (int i = 0; i < len; i += 2) {
                buffer.append((char)(Integer.parseInt(enc.substring(i, i + 2), 16) ^ XOR_KEY[offset]));
                // With 7 mask entries, the offset runs 0 to 6, so the eighth pair uses entry 0
                // again.
                offset = (offset + 1) % KEY_COUNT;
            }
            return buffer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requires a non-null store. After the storage upgrade, unless the store already holds the
     * first legacy key, it moves each legacy key present in SETTINGS into the store in decoded
     * form and removes that key from SETTINGS.
     */
    public static void migrate(PreferenceStore store) {
        if (store == null) {
            throw new NullPointerException();
        }
        upgradeStorage(store);
        if (!store.contains("d4db71b5")) {
            SharedPreferences oldPrefs = DZMidlet.application.getSharedPreferences("SETTINGS", 0);
            SharedPreferences.Editor edit = oldPrefs.edit();
            for (String key : KEYS) {
                if (oldPrefs.contains(key)) {
                    store.putString(key, decode(oldPrefs.getString(key, null)));
                    edit.remove(key);
                }
            }
            // The store is committed before the SETTINGS removals are applied, so the values reach
            // the store before they leave SETTINGS.
            store.commit();
            edit.apply();
        }
    }

    /**
     * Runs only while the store lacks the marker key checked below. If SETTINGS holds the first
     * legacy key, the raw values of the legacy keys are set aside. Every SETTINGS entry is then
     * decoded into the store, SETTINGS is cleared, and the raw values set aside are written back
     * to SETTINGS.
     */
    private static void migratePreferences(PreferenceStore store) {
        Hashtable<String, String> iosDecryptedPrefs = null;
        if (!store.contains("807b5f36")) {
            SharedPreferences oldPrefs = DZMidlet.application.getSharedPreferences("SETTINGS", 0);
            SharedPreferences.Editor edit = oldPrefs.edit();
            if (oldPrefs.contains(KEYS[0])) {
                // keep the raw values of these keys and
                // put them back into shared preferences once migration takes place
                iosDecryptedPrefs = new Hashtable<String, String>(KEYS.length);
                for (String key: KEYS) {
                    if (oldPrefs.contains(key)) {
                        iosDecryptedPrefs.put(key, oldPrefs.getString(key, null));
                        edit.remove(key);
                    }
                }
            }

            // The removals above are only staged in the editor, so getAll still returns the legacy
            // keys and they are decoded into the store as well.
            Map<String, String> map = (Map<String, String>) oldPrefs.getAll();
            for (String key: map.keySet()) {
                store.putString(key, decode(map.get(key)));
            }
            // When this editor is applied, Android performs the clear before any of its puts, so
            // the raw values written back below survive.
            edit.clear();  // remove old preferences

            // put back iosDecryptedPrefs
            if (iosDecryptedPrefs != null) {
                Enumeration<String> keys = iosDecryptedPrefs.keys();
                while (keys.hasMoreElements()) {
                    String key = keys.nextElement();
                    edit.putString(key, iosDecryptedPrefs.get(key));
                }
            }

            store.commit();
            edit.apply();
        }
    }

    /**
     * Requires a non-null store. It runs the storage upgrade and the full SETTINGS move, then maps
     * legacy audio keys onto the audio quality options and converts the legacy radio display key.
     * Last, it resets download settings and commits the store.
     */
    public static void applyMigrations(PreferenceStore store, Context context) {
        if (store == null) {
            throw new NullPointerException();
        }
        upgradeStorage(store);
        migratePreferences(store);

        AudioQualityOptions audioOptions = AppConfig.getAudioOptions();

        // restore legacy settings
        if (store.contains("09vnze63")) {
            boolean useHQ = PreferenceStore2.getInstance().getBoolean("09vnze63", false);
            int maxCount = PreferenceStore2.getInstance().getInt("09vrz486", 0);
            audioOptions.setStandardCellularQuality(useHQ ? 4 : 2, context);
            audioOptions.setHqCellularQuality(useHQ ? 4 : 2, context);
            audioOptions.setStandardWifiQuality(maxCount > 0 ? 4 : 2, context);
            audioOptions.setHqWifiQuality(maxCount > 1 ? 4 : 2, context);
            store.remove("09vnze63");
            store.remove("09vrz486");
        } else if (store.contains("09vrz488")) {
            audioOptions.setHqWifiQuality(PreferenceStore2.getInstance().getInt("09vrz488", 2), context);
            audioOptions.setStandardWifiQuality(PreferenceStore2.getInstance().getInt("09vrz487", 2), context);
            int cellularQuality = PreferenceStore2.getInstance().getInt("09vrz489", 2);
            audioOptions.setStandardCellularQuality(cellularQuality, context);
            audioOptions.setHqCellularQuality(cellularQuality, context);
            store.remove("09vrz488");
            store.remove("09vrz487");
            store.remove("09vrz489");
        }
        if (store.contains("01ae229b")) {
            // The stored int is narrowed to a byte, so 255 becomes -1 and takes the negative
            // branch, which keeps the current displayRadio value.
            byte contentValue = (byte) PreferenceStore2.getInstance().getInt("01ae229b", 2);
            boolean hasRadio;
            if (contentValue < 0) {
                hasRadio = audioOptions.displayRadio;
            } else {
                hasRadio = (contentValue | 1) == 1;
            }
            AudioQualityOptions.setDisplayRadio(hasRadio, context);
            store.remove("01ae229b");
        }
        resetDownloadSettings(store, context);
        store.commit();
    }

    /**
     * When old per-feature setting keys are still stored, enables the download feature flags
     * for a user with a non-empty id and removes those keys.
     */
    private static void resetDownloadSettings(PreferenceStore store, @NonNull Context context) {
        FeatureFlag[] values = FeatureFlag.values();
        boolean commonDownloadSettingPrefFound = false;
        for (FeatureFlag feature : values) {
            // A single stored per-feature key is enough to trigger the reset for all flags.
            if (store.contains(FeatureFlagHelper.generateSettingKey(feature))) {
                commonDownloadSettingPrefFound = true;
                break;
            }
        }
        if (commonDownloadSettingPrefFound) {
            Preferences preferencesHelper = AppComponents.getPreferences(context);

            FeatureManager featureManager = FeatureManagerBuilder.builder()
                    .featureModule(new FeatureModule(DZMidlet.application)).preferences(preferencesHelper)
                    .build();
            for (FeatureFlag feature : values) {
                // The user id is checked on every pass; with an empty id, no flag is enabled, but
                // the keys are still removed.
                if (!TextUtils.isEmpty(preferencesHelper.getUser().getId()) && FeatureFlagHelper.isDownloadFeatureFlag(feature)) {
                    featureManager.getFeatureStore().setEnabled(feature, true);
                }
                // Each flag's key is removed and applied one at a time, even when that key was not
                // stored.
                PreferenceStore2 first = PreferenceStore2.getInstance();
                first.remove(FeatureFlagHelper.generateSettingKey(feature));
                first.apply();
            }
        }
    }

    /**
     * Acts only when the version entry "v" is not 2 and the backend is a SharedPrefsAdapter. Below
     * version 2, each stored string is replaced by its decrypted form when decryption returns
     * non-null, and the version becomes 2. A version of 3 is rewritten as 2 without conversion. If
     * the adapter has no prefs, the version is written back unchanged.
     */
    private static void upgradeStorage(PreferenceStore store) {
        // check and upgrade storage to version 2
        int vInt = store.getInt("v", 0);
        if (vInt != 2 && store.backend instanceof SharedPrefsAdapter) {
            final SharedPrefsAdapter adapter = (SharedPrefsAdapter) store.backend;
            if (adapter.prefs != null) {
                if (vInt < 2) {
                    Map all = adapter.prefs.getAll();
                    for (Object key : all.keySet()) {
                        String value = adapter.prefs == null ? null : adapter.prefs.getString((String) key, null);
                        if (value != null && !value.equals(null)) {
                            String decrypted = SharedPrefsAdapter.decrypt(value);
                            if (decrypted != null) {
                                adapter.putValue((String)key, decrypted);
                            }
                        }
                    }
                }
                vInt = 2;
            }
            store.putInt("v", vInt);
            store.apply();
        }
    }
}
