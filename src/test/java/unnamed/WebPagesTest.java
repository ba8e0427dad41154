/*
 * Tests the app's web-page screens under Robolectric. Each page test builds a page through show,
 * which puts it in the shared PageHostTest.Host. It then fires the web view's shadow client
 * callbacks (progress, title, link and error) by hand and checks loaded addresses, view visibility
 * and toolbar titles. The last test calls CustomTabsLauncher against an empty package manager,
 * then against one where a browser offers the tab service. The two App Studio tests set the user
 * id and clear AppConfig at their end, so later tests don't see it.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages, the help page, App Studio and browser tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The page goes into the static next field before the activity is built, so it must be set
     * first. A null intent builds the host with its default intent. setup runs the activity up to
     * resumed, and idling the main looper runs posted work, so the page's first load has already
     * happened when the test looks.
     */
    private static PageHostTest.Host show(BaseFragment2 page, Intent intent) {
        PageHostTest.Host.next = page;
        ActivityController<PageHostTest.Host> controller = intent == null
                ? Robolectric.buildActivity(PageHostTest.Host.class)
                : Robolectric.buildActivity(PageHostTest.Host.class, intent);
        controller.setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void helpPageLoadsTheHelpOfTheLanguageAndShowsAnErrorWithoutAddress() {
        HelpFragment page = new HelpFragment();
        PageHostTest.Host host = show(page, null);
        // The help page keeps its web view in an inner fragment, which the test casts to reach the
        // web view, progress bar and error views.
        WebViewFragment3 fragment = (WebViewFragment3) page.getFragment();
        assertEquals("http://help.example/hc/" + Translations.getCurrentLocale().tag,
                shadowOf(fragment.webView).getLastLoadedUrl());
        // The web view stays invisible until progress reaches 100, as the next lines show.
        assertEquals(View.INVISIBLE, fragment.webView.getVisibility());
        assertEquals("Having issues? Get help here.", host.getSupportActionBar().getTitle().toString());

        // The page shows once it is loaded.
        shadowOf(fragment.webView).getWebChromeClient().onProgressChanged(fragment.webView, 100);
        assertEquals(View.VISIBLE, fragment.webView.getVisibility());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        // A link is followed in place (no filter is set).
        shadowOf(fragment.webView).getWebViewClient().shouldOverrideUrlLoading(fragment.webView, "http://help.example/hc/a/1");
        assertEquals("http://help.example/hc/a/1", shadowOf(fragment.webView).getLastLoadedUrl());

        // A load error, and an address that becomes empty, show the error instead of the page.
        shadowOf(fragment.webView).getWebViewClient().onReceivedError(fragment.webView, -2, "offline", "http://help.example/");
        assertEquals(View.VISIBLE, fragment.errorContainer.getVisibility());
        assertEquals("Connection failed. No network currently available.", fragment.errorText.getText().toString());
        // Clearing the address holder and notifying its observers is the empty-address case; the
        // error must stay up and the progress bar gone.
        fragment.urlHolder.url = "";
        fragment.urlHolder.notifyChanged();
        // The change is handled through the main looper, so it must be idled before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fragment.errorContainer.getVisibility());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    @Test
    public void lockedWebPageHoldsTheOrientationWhileItIsUp() {
        PageHostTest.Host host = show(new HelpFragment(), null);
        WebViewFragment page = new WebViewFragment();
        // commitNow runs the fragment's lifecycle at once, so the orientation lock is already in
        // place at the next line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        assertTrue(page.webView instanceof com.deezer.android.inapp.InAppWebView);
        // Removing the fragment undoes the lock, so the host is back to unspecified orientation.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, host.getRequestedOrientation());
    }

    @Test
    public void videoPageKeepsItsLinksAndTakesThePageTitle() {
        VideoWebFragment page = new VideoWebFragment("http://video.example/watch/7");
        PageHostTest.Host host = show(page, null);
        WebViewFragment2 fragment = (WebViewFragment2) page.getFragment();
        WebView webView = fragment.webView;
        assertEquals("http://video.example/watch/7", shadowOf(webView).getLastLoadedUrl());

        // The video page filters every link: nothing else loads in it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://ads.example/"));
        // The address is unchanged, so the refused link was never loaded.
        assertEquals("http://video.example/watch/7", shadowOf(webView).getLastLoadedUrl());

        // The loaded page's title goes to the screen's toolbar.
        page.onPageLoaded(new WebView(host) {
            // The anonymous web view gives a fixed title, so onPageLoaded can be checked without
            // loading anything.
            @Override
            public String getTitle() {
                return "Live session";
            }
        });
        assertEquals("Live session", host.getToolbar().getTitle().toString());
    }

    @Test
    public void appStudioLoadsTheStudioAppOfTheIntentForTheSession() {
        // The studio address begins with this server preference, and it is committed before the
        // page is built.
        PreferenceStore2.getInstance().putString(NetworkRequest.SERVER_URL_KEY, "http://localhost:9");
        PreferenceStore2.getInstance().commit();
        AppConfig.getUser().id = "1001";
        // The extra's value 42 becomes the last path segment of the studio address.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("intent_studio_app_id", "42");
        AppStudioFragment page = new AppStudioFragment();
        PageHostTest.Host host = show(page, intent);
        ProgressWebFragment fragment = (ProgressWebFragment) page.getFragment();
        String url = shadowOf(fragment.webView).getLastLoadedUrl();
        assertEquals("http://localhost:9/" + Translations.getCurrentLocale().code + "/mobile/appstudio/42?&sid=1001&android="
                + DeviceInfo2.VersionInfo.versionCode, url);
        // The studio's scripts reach the page through its helper.
        assertTrue(shadowOf(fragment.webView).getJavascriptInterface("appStudio") instanceof AppStudioWebHelper);
        // The page shows once loaded, and a new page title shows the page's header again.
        shadowOf(fragment.webView).getWebChromeClient().onProgressChanged(fragment.webView, 100);
        assertEquals(View.VISIBLE, fragment.webView.getVisibility());
        // A stale title proves the next callback rewrites the toolbar, and that it shows "App
        // Studio" rather than the title it received.
        host.getToolbar().setTitle("stale");
        shadowOf(fragment.webView).getWebChromeClient().onReceivedTitle(fragment.webView, "Studio app 42");
        assertEquals("App Studio", host.getToolbar().getTitle().toString());
        AppConfig.reset();
    }

    @Test
    public void aPageThatFailsToLoadKeepsItsErrorShown() {
        AppConfig.getUser().id = "1001";
        AppStudioFragment page = new AppStudioFragment();
        show(page, new Intent(Intent.ACTION_VIEW).putExtra("intent_studio_app_id", "42"));
        ProgressWebFragment fragment = (ProgressWebFragment) page.getFragment();
        WebView webView = fragment.webView;
        // The error is reported for the address that was last loaded.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(webView).getLastLoadedUrl());
        // Progress reaching 100 after the error must not show the page: the error stays visible
        // and the web view is gone.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, fragment.errorContainer.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        AppConfig.reset();
    }

    @Test
    public void browserTabOpensInTheBrowserWithTabsElseTheFallbackGetsTheLink() {
        // A bare activity's package manager resolves no browser, so the first launch must take the
        // fallback.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = Uri.parse("https://www.example.com/offers");
        // A one-element array lets the anonymous listener record the link it gets.
        final Uri[] fallback = new Uri[1];
        CustomTabsLauncher.FallbackListener listener = new CustomTabsLauncher.FallbackListener() {
            @Override
            public void onFallback(Uri link) {
                fallback[0] = link;
            }
        };
        // With no browser, the listener receives the same Uri and no activity starts.
        CustomTabsLauncher.launch(activity, uri, null, Color.BLACK, listener);
        assertEquals(uri, fallback[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A browser that offers the tab service.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser.example";
        browser.activityInfo.name = "com.browser.example.Main";
        // The browser is registered for a VIEW intent on an http address.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.browser.example";
        service.name = "com.browser.example.TabService";
        // Together with the browser entry, this service with the custom tabs action makes the
        // browser's package the one the launcher picks.
        shadowOf(activity.getPackageManager()).addOrUpdateService(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(
                new ComponentName(service.packageName, service.name), new IntentFilter(PackageResolver.ACTION_CUSTOM_TABS_SERVICE));

        // Cleared so the next check proves the fallback was not called this time.
        fallback[0] = null;
        CustomTabsLauncher.launch(activity, uri, null, Color.BLACK, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(fallback[0]);
        assertEquals(uri, started.getData());
        assertEquals("com.browser.example", started.getPackage());
        // The keep-alive extra is itself an intent, and it must name the keep-alive service class.
        Intent keepAlive = started.getParcelableExtra("android.support.customtabs.extra.KEEP_ALIVE");
        assertEquals("com.deezer.android.ui.chromecustomtabs.customtabsclient.KeepAliveService",
                keepAlive.getComponent().getClassName());

        // A finishing screen opens nothing.
        activity.finish();
        // Once the activity is finishing, launch starts nothing.
        CustomTabsLauncher.launch(activity, uri, null, Color.BLACK, listener);
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }
}
