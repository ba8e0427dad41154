/*
 * Keeps the audio settings in the shared preference store. The constructor reads the radio flag
 * once, true when nothing is stored, and each of the four quality setters writes its int under its
 * own key. setDisplayRadio is static: it updates the field of the app's shared instance from
 * AppConfig as well as the stored flag, so the two agree.
 */
package unnamed;

import android.content.Context;

/**
 * Audio quality per network (standard and high-quality streams, on Wi-Fi and cellular) and whether
 * radios are shown, kept in the main settings store.
 */
public final class AudioQualityOptions {
    private static final String KEY_STANDARD_WIFI = "audio.quality.standard.wifi";
    private static final String KEY_HQ_WIFI = "audio.quality.hq.wifi";
    private static final String KEY_STANDARD_CELLULAR = "audio.quality.standard.cellular";
    private static final String KEY_HQ_CELLULAR = "audio.quality.hq.cellular";
    private static final String KEY_DISPLAY_RADIO = "audio.display.radio";

    /**
     * Cached copy of the stored flag; setDisplayRadio writes both, while any other write to this
     * public field leaves the store unchanged.
     */
    public boolean displayRadio;

    AudioQualityOptions() {
        displayRadio = PreferenceStore2.getInstance().getBoolean(KEY_DISPLAY_RADIO, true);
    }

    public final void setStandardWifiQuality(int quality, Context context) {
        save(KEY_STANDARD_WIFI, quality);
    }

    public final void setHqWifiQuality(int quality, Context context) {
        save(KEY_HQ_WIFI, quality);
    }

    public final void setStandardCellularQuality(int quality, Context context) {
        save(KEY_STANDARD_CELLULAR, quality);
    }

    public final void setHqCellularQuality(int quality, Context context) {
        save(KEY_HQ_CELLULAR, quality);
    }

    public static void setDisplayRadio(boolean displayRadio, Context context) {
        AppConfig.getAudioOptions().displayRadio = displayRadio;
        PreferenceStore2 store = PreferenceStore2.getInstance();
        store.putBoolean(KEY_DISPLAY_RADIO, displayRadio);
        store.apply();
    }

    private static void save(String key, int quality) {
        PreferenceStore2 store = PreferenceStore2.getInstance();
        store.putInt(key, quality);
        store.apply();
    }
}
