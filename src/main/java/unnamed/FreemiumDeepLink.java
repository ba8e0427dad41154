/*
 * Deep link that, when opened, loads the configured freemium offer URL through a URL handler with
 * dialog display options. When no URL is configured, it reports an error instead.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class FreemiumDeepLink extends DeepLink {
    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        String freemiumUrl = AppConfig.getOfferConfig().url;
        // A null URL stops here after the whole offer config is sent to the error reporter;
        // nothing is shown to the user.
        if (freemiumUrl == null) {
            ErrorReporter.report("NoFreemiumUrl is null \n" + AppConfig.getOfferConfig().toString());
        } else {
            DisplayOptions.Builder dialogBuilder = new DisplayOptions.Builder();
            dialogBuilder.showClose = true;
            dialogBuilder.mode = 1;
            dialogBuilder.titleRes = 2131558772;
            DisplayOptions dialogParam = dialogBuilder.build();
            DeepLinkRequest.Builder deepLinkBuilder = new DeepLinkRequest.Builder(freemiumUrl);
            deepLinkBuilder.displayOptions = dialogParam;
            DeepLinkRequest dl = deepLinkBuilder.build();
            // The handler is created from the opening context and run at once with the prepared
            // request.
            UrlHandler.Factory.createHandler(context).setDeepLink(dl).execute();
        }

    }
}
