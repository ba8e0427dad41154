/*
 * Deep link that rebuilds the user session and then shows the home listing with a transparent,
 * dialog-themed screen. It sets connection type 2 on the network state, creates a new session from
 * the stored user, account, locale, country and credentials, and refreshes it. When the network
 * state counts as connected and holds a non-empty redirect URL, that URL is launched; otherwise
 * the plain home listing is.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class ShowScreenDeepLink extends DeepLink {

    final void open(@NonNull Context context, @NonNull ActivityRegistry activityRegistry) {
        // Set before the session is created so the new session receives type 2.
        AppConfig.getNetworkState().connectionType = 2;
        AppConfig.setSession(UserSession.create(AppConfig.getUserId(), AppConfig.getAccount().userId, AppConfig.getDeviceInfo().locale, AppConfig.getNetworkState().connectionType, AppConfig.getPreferences().country, AppConfig.getCredentials().token, AppConfig.getCredentials().email, AppConfig.getCredentials().password));
        AppConfig.refreshSession();
        LaunchOptions.Builder optionsBuilder = new LaunchOptions.Builder();
        optionsBuilder.transparent = true;
        optionsBuilder.finishOnBack = true;
        optionsBuilder.launchMode = 1;
        optionsBuilder.themeRes = R.style.deezer_transparent_dialog_theme;
        LaunchOptions options = optionsBuilder.build();
        if (UserSession.isConnected(AppConfig.getNetworkState())) {
            String url = AppConfig.getNetworkState().redirectUrl;
            if (!TextUtils.isEmpty(url)) {
                ActivityLauncher.launchUrl(url, ListingSource.HOME, true, options);
                return;
            }
        }
        ActivityLauncher.launch(ListingSource.HOME, true, options);
    }

}
