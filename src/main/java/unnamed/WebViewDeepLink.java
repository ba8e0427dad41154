/*
 * Deep link that passes its full URI to the web view launcher. The webview query parameter is read
 * once at construction and counts as false when absent, and isPlayable always returns false.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class WebViewDeepLink extends DeepLink {

    private boolean webview;

    WebViewDeepLink(@NonNull Uri uri) {
        super(uri);
        webview = uri.getBooleanQueryParameter("webview", false);
    }

    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        ActivityLauncher.launchWebView(uri.toString(), webview);
    }

    public final boolean isPlayable() {
        return false;
    }

}
