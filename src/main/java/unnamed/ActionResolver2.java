package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Turns the address behind an ad's link button into the action that opens it.
 */
final class ActionResolver2 {
    private ActionResolver2() {
    }

    /**
     * The action that opens the address in the browser, with the given parameters added to its
     * query. The client token names who asks and is not sent; null when there is no address.
     */
    static Action resolve(Context context, String clientToken, Uri uri, Map<String, String> params) {
        if (uri == null) {
            return null;
        }
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        final String url = builder.build().toString();
        return new Action() {
            @Override
            public void run() {
                ActivityLauncher.launchWebView(url, false);
            }

            @Override
            public boolean isReady() {
                return true;
            }
        };
    }
}
