package unnamed;

import deezer.android.app.DZMidlet;

/**
 * The account's settings as this device keeps them: after a change on the server, the user's
 * data and what the user signs in with here follow it.
 */
public class SettingsManager {
    /** The account's email is now this one. */
    public void onEmailChanged(String email) {
        UserData data = AppComponents.getPreferences(DZMidlet.instance).getDataStore().userData;
        if (data != null) {
            data.email = email;
        }
        if (AppConfig.getCredentials().email != null) {
            AppConfig.getCredentials().email = email;
        }
    }
}
