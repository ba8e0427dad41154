package unnamed;

import android.support.annotation.NonNull;

import java.util.Locale;

/**
 * The language the app shows on this device (see {@link AppConfig#getDeviceInfo()}).
 */
public final class DeviceLocale {
    /** The language and country, such as "en_US"; empty before the app loaded its language. */
    @NonNull
    public final String locale;

    DeviceLocale(Locale locale) {
        this.locale = locale == null ? "" : locale.toString();
    }
}
