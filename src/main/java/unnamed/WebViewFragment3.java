/*
 * Exposes back navigation of the inherited webView, doing nothing or returning false while it is
 * null.
 */
package unnamed;

public final class WebViewFragment3 extends ProgressWebFragment {

    public final void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public final boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }
}
