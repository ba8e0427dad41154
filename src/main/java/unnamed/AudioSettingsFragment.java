package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import deezer.android.app.DZMidlet;

/**
 * The audio settings page (settings page 11): the quality that the user's offer streams and
 * downloads in, over Wi-Fi and over the mobile network, as the user's data gives it.
 */
public final class AudioSettingsFragment extends BaseSettingsFragment {
    @Override
    final CharSequence getScreenTitle() {
        return Strings.get("settings.v2.audio");
    }

    @Override
    final CharSequence getPagePath() {
        return "/play_audio_settings";
    }

    @Override
    final void buildItems() {
        adapter.setState(1);
        CharSequence quality = Strings.get("HQ".equals(quality()) ? "settings.audioquality.high" : "settings.audioquality.standard");
        addItem(new HeaderPreference(Strings.get("settings.audioquality.title")));
        addItem(new ActionPreference(Strings.get("settings.audioquality.wifistreaming.title"), quality, null));
        addItem(new ActionPreference(Strings.get("settings.audioquality.cellularstreaming.title"), quality, null));
        addItem(new ActionPreference(Strings.get("settings.audioquality.wifisync.title"), quality, null));
        addItem(new ActionPreference(Strings.get("settings.audioquality.cellularsync.title"), quality, null));
    }

    /** The QUALITY of the user's audio settings; null before the user's data came. */
    private static String quality() {
        UserData data = AppComponents.getPreferences(DZMidlet.instance).getDataStore().userData;
        if (data == null || data.audioSettings == null || data.audioSettings.value == null) {
            return null;
        }
        try {
            return new JSONObject(data.audioSettings.value).optString("QUALITY", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
