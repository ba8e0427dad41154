/*
 * Deep link that does not start an activity of its own. It sends the configured links URL through
 * a UrlHandler, shown with a transparent dialog theme, no toolbar, finish-on-back and launch mode
 * 1.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class DialogDeepLink extends DeepLink {

    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        LaunchOptions.Builder optionsBuilder = new LaunchOptions.Builder();
        optionsBuilder.hideToolbar = true;
        optionsBuilder.finishOnBack = true;
        optionsBuilder.launchMode = 1;
        optionsBuilder.themeRes = R.style.deezer_transparent_dialog_theme;
        LaunchOptions options = optionsBuilder.build();
        DeepLinkRequest.Builder requestBuilder = new DeepLinkRequest.Builder(AppConfig.getLinks().url);
        requestBuilder.launchOptions = options;
        DeepLinkRequest request = requestBuilder.build();
        UrlHandler.Factory.createHandler(context).setDeepLink(request).execute();
    }

}
