package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.deezer.navigation.deeplink.DeepLinkException;
import com.deezer.navigation.deeplink.InvalidDeepLinkException;

/**
 * Opens a deep link from a screen: a link the screen made, or one given by its address (a web
 * address opens in the web view, any other address opens the page that its path names).
 */
public interface DeepLinkNavigator {
    DeepLinkNavigator setDeepLink(@NonNull DeepLink deepLink);

    DeepLinkNavigator handleUrl(@Nullable String url) throws DeepLinkException;

    /** Opens the link that was set; nothing happens when none was. */
    void execute();

    /**
     * Makes navigators.
     */
    final class Factory {
        private Factory() {
        }

        @NonNull
        public static DeepLinkNavigator getHandler(@NonNull Context context) {
            return new Handler(context);
        }
    }

    /**
     * Opens links with the activities of the app's registry.
     */
    final class Handler implements DeepLinkNavigator {
        @NonNull
        private final Context context;
        @Nullable
        private DeepLink deepLink;

        Handler(@NonNull Context context) {
            this.context = context;
        }

        @Override
        public DeepLinkNavigator setDeepLink(@NonNull DeepLink deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        @Override
        public DeepLinkNavigator handleUrl(@Nullable String url) throws DeepLinkException {
            if (TextUtils.isEmpty(url)) {
                throw new InvalidDeepLinkException("No address");
            }
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null || uri.getPathSegments().isEmpty() && uri.getHost() == null) {
                throw new InvalidDeepLinkException("Not a link: " + url);
            }
            String scheme = uri.getScheme();
            deepLink = "http".equals(scheme) || "https".equals(scheme) ? new WebViewDeepLink(uri) : new UriDeepLink(uri);
            return this;
        }

        @Override
        public void execute() {
            if (deepLink != null) {
                deepLink.open(context, new ActivityRegistry());
            }
        }
    }
}
