/*
 * A WebView base class that configures itself while it is built. It installs chrome and view
 * clients from overridable factory methods and enables JavaScript. It allows mixed content in
 * compatibility mode, lets media play without a user gesture on API 17+, hides scrollbars, and
 * accepts third-party cookies on API 21+. destroy() records in the public destroyed flag that it
 * has run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;

public abstract class ConfiguredWebView extends WebView {

  private static final String TAG = ConfiguredWebView.class.getSimpleName();
  public boolean destroyed;

  public ConfiguredWebView(Context context) {
    super(context);
    // These factory calls run inside this constructor, before any subclass field initializer or
    // constructor body, so overrides must not depend on subclass fields.
    setWebChromeClient(createChromeClient());
    setWebViewClient(createWebViewClient());

    WebSettings webSettings = getSettings();

    // On API 21+ the setting is made directly.
    if (Build.VERSION.SDK_INT >= 21) {
      webSettings.setMixedContentMode(
          WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    } else {
      try {
        Method setMixedContentModeMethod = WebSettings.class.getMethod(
            "setMixedContentMode");
        setMixedContentModeMethod.invoke(webSettings,
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      } catch (Exception e) {
        // Ignore
      }
    }

    getSettings().setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= 17) {
      getSettings().setMediaPlaybackRequiresUserGesture(false);
    }
    setHorizontalScrollBarEnabled(false);
    setHorizontalScrollbarOverlay(false);
    setVerticalScrollBarEnabled(false);
    setVerticalScrollbarOverlay(false);

    if (Build.VERSION.SDK_INT >= 21) {
      try {
        // A cookie manager failure is only logged, so construction still completes.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
      } catch (Exception e) {
        Log.w(TAG, "Failed to initialize CookieManager.");
      }
    }
  }

  public WebChromeClient createChromeClient() {
    return new WebChromeClient();
  }

  public WebViewClient createWebViewClient() {
    return new WebViewClient();
  }

  @Override
  public void destroy() {
    // Set before super.destroy(), so the flag reads true even if that call throws.
    destroyed = true;
    super.destroy();
  }
}
