/*
 * Reads and writes push notification settings in the shared preference store, each under a fixed
 * key. When unset, the flags read as true and the sound URI as an empty string. Every setter saves
 * right after writing.
 */
package unnamed;

import android.net.Uri;

public final class PushPreferences {

  public final PreferenceStore2 settings;

  public PushPreferences() {
    this(PreferenceStore2.getInstance());
  }

  private PushPreferences(PreferenceStore2 settings) {
    this.settings = settings;
  }

  public final void setSoundUri(Uri soundUri) {
    // String.valueOf stores the Uri's string form, which getSoundUriValue returns and
    // NotificationHelper parses back.
    settings.putString("push.sound.uri", String.valueOf(soundUri));
    settings.save();
  }

  public final boolean isPushEnabled() {
    return settings.getBoolean("push.enabled", true);
  }

  public final boolean isLedEnabled() {
    return settings.getBoolean("push.led.enabled", true);
  }

  public final boolean isVibrateEnabled() {
    return settings.getBoolean("push.vibrate.enabled", true);
  }

  public final void setPushEnabled(boolean enabled) {
    save("push.enabled", enabled);
  }

  public final void setLedEnabled(boolean enabled) {
    save("push.led.enabled", enabled);
  }

  public final void setVibrateEnabled(boolean enabled) {
    save("push.vibrate.enabled", enabled);
  }

  private void save(String key, boolean enabled) {
    settings.putBoolean(key, enabled);
    settings.save();
  }

  public final String getSoundUriValue() {
    return settings.getString("push.sound.uri", "");
  }
}
