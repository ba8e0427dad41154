package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page of the app's site in the app: it loads the page, reloads the site's links in
 * place with the in-app flags and the user's session, and hands a sign-out link to its host.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageLinksTest {

    /** A screen that shows the page and hears what happens in it. */
    public static final class Host extends FragmentActivity implements WebViewFragment4.EventListener {
        int logouts;
        int navigations;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), new WebViewFragment4(), "web").commitNow();
        }

        @Override
        public void onLoadingStateChanged(boolean loading) {
        }

        @Override
        public void onResultsReceived(Object[] results) {
        }

        @Override
        public void onNavigating() {
            navigations++;
        }

        @Override
        public void onCloseClicked() {
        }

        @Override
        public void onLogout() {
            logouts++;
        }
    }

    @After
    public void tearDown() {
        AppConfig.reset();
    }

    @Test
    public void loadsThePageAndRoutesItsLinks() {
        AppConfig.getSession().id = "1001";
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        WebViewFragment4 page = (WebViewFragment4) host.getSupportFragmentManager().findFragmentByTag("web");
        page.setUrlState(new UrlState("https://musicapp.example/offers"));
        page.urlState.notifyChanged();
        ShadowLooper.idleMainLooper();
        WebView web = page.webView;
        assertEquals("https://musicapp.example/offers", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://musicapp.example/offers/premium?step=2"));
        assertEquals("https://musicapp.example/offers/premium?step=2&insideApp=1&appInstalled=1&sid=1001",
                shadowOf(web).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(web, "musicapp://musicapp.example/logout"));
        assertEquals(1, host.logouts);

        // A page that does not load shows the error text over the page.
        client.onReceivedError(web, -2, "no network", "https://musicapp.example/offers");
        assertEquals(View.VISIBLE, page.contentView.findViewById(R.id.webview_error).getVisibility());
    }
}
