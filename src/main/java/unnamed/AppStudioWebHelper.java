package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.deezer.android.inapp.InAppWebView;

/**
 * Lets an App Studio web app talk to the app: it is given to the page's scripts as the
 * "appStudio" object, whose refresh() reaches {@link #callback} on the main thread.
 */
public final class AppStudioWebHelper {
    /** The name under which the page's scripts find this helper. */
    static final String JS_NAME = "appStudio";

    public AppStudioWebCallback callback;
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppStudioWebHelper(Activity activity, InAppWebView webView) {
        this.activity = activity;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, JS_NAME);
    }

    /** Called by the page's scripts: the page wants to be loaded again. */
    @JavascriptInterface
    public void refresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !activity.isFinishing()) {
                    callback.onRefresh();
                }
            }
        });
    }
}
