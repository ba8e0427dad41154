/*
 * Drives the app's link handling end to end under Robolectric against a local catalogue server
 * started fresh for each test. It covers intents delivered to the link activity, route resolution
 * in the deep-link factory, and the URL handler's sign-in and network checks. It also covers links
 * that play or open screens after a server call, the offers action handler, the trial-end
 * explainer and two dialog click listeners. Tests arrange state by writing straight into the app
 * config, the data store and the preferences. They read results back from Robolectric's queue of
 * started activities, broadcasts, toasts and dialogs, and wait on server-backed work with the
 * fixture's await.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.deezer.navigation.deeplink.InvalidDeepLinkException;
import com.deezer.navigation.deeplink.UnsupportedDeepLinkException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The link dispatcher: links the system hands over, the route table and its rewrites, the checks
 * before a link opens, and the links that do their work in place (track, talk episode, live
 * stream, voice search) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDispatchTest {
    /**
     * App-scheme base; route paths are appended to it.
     */
    private static final String APP = "deezer://www.deezer.com";
    private final Context context = RuntimeEnvironment.getApplication();
    private CatalogServer server;

    @Before
    public void startServer() throws Exception {
        // Started with an empty user argument; tests that need a signed-in user call signIn
        // themselves.
        server = ServerFixture.start("");
        // The network is up by default; only the handler test takes it away.
        setNetwork(true);
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.reset();
        // The offline flag lives in preferences shared by the one application, so it is put back
        // after every test.
        AppComponents.getPreferences(context).setOffline(false);
    }

    @Test
    public void linkFromTheSystemOpensItsScreenOverHome() {
        signIn("1001", "subscription");
        Activity links = Robolectric.buildActivity(LinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.deezer.com/fr/album/10?referrer=newsletter"))).setup().get();

        // The link activity finishes itself once it has handed the link on.
        assertTrue(links.isFinishing());
        // the last started comes first: the album, over the home screen
        Intent album = nextStarted();
        assertEquals("10", album.getStringExtra("contentId"));
        assertEquals("album", album.getStringExtra("content_type"));
        // Tab 0 is the home screen, started beneath the album.
        assertEquals(0, nextStarted().getIntExtra("tab", -1));
        // the campaign the user came from goes to this app's campaign receiver only
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recent broadcast is taken as the one this link sent, with the referrer query
        // parameter as its extra.
        Intent referrer = broadcasts.get(broadcasts.size() - 1);
        assertEquals("newsletter", referrer.getStringExtra("referrer"));
        assertEquals("com.deezer.analytics.CampaignTrackingBroadcastReceiver", referrer.getComponent().getClassName());

        // a link that no route takes leaves the user on the home screen
        Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(APP + "/nowhere"))).setup();
        // An unknown path starts only the home screen, and the null after it proves nothing else
        // was queued.
        assertEquals(0, nextStarted().getIntExtra("tab", -1));
        assertNull(nextStarted());
    }

    @Test
    public void anAddressOfTheSiteThatNoRouteTakesShowsItsPageOnce() {
        signIn("1001", "subscription");
        // not handed back to this screen: with no browser that has tabs, the app shows the page
        Activity page = LaunchTest.start("https://www.deezer.com/legal/terms");
        assertTrue(page instanceof OffersActivity);
        assertEquals("https://www.deezer.com/legal/terms", ((android.webkit.WebView) page.findViewById(R.id.webview)).getUrl());
    }

    @Test
    public void routesRewriteRadiosAndDropALocaleBeforeFallingBack() {
        DeepLinkFactory factory = new DeepLinkFactory(AppSettings.getInstance());
        // "radio-42" is rewritten to the path /radio/genre/42, and with autoplay=true the link's
        // flags come out as 2.
        DeepLink genreRadio = factory.resolve(Uri.parse(APP + "/radio/radio-42?autoplay=true"), true);
        assertTrue(genreRadio instanceof MixDeepLink);
        assertEquals("/radio/genre/42", genreRadio.uri.getPath());
        assertEquals(2, genreRadio.flags);
        // The artist form keeps the number after the dash, 7, as the content id.
        DeepLink artistRadio = factory.resolve(Uri.parse(APP + "/radio/artist-7"), true);
        assertTrue(artistRadio instanceof MixDeepLink);
        assertEquals("7", artistRadio.contentId);

        // The locale segment "de" is dropped, so /de/album/10 resolves as album 10.
        DeepLink album = factory.resolve(Uri.parse(APP + "/de/album/10"), true);
        assertTrue(album instanceof AlbumDeepLink);
        assertEquals("10", album.contentId);
        // A web address that still matches no route after the locale is dropped falls back to the
        // web view; the same path on the app scheme throws instead, as the first try below shows.
        assertTrue(factory.resolve(Uri.parse("https://www.deezer.com/de/company/jobs"), true) instanceof WebViewDeepLink);
        // The query scheme with the kind "album" in the path and a query parameter gives a search
        // link.
        assertTrue(factory.resolve(Uri.parse("deezer-query://www.deezer.com/album?query=low+tide"), true) instanceof SearchDeepLink);
        // relog with nobody signed in resumes the player
        assertTrue(factory.resolve(Uri.parse(APP + "/relog"), true) instanceof PlayerResumeDeepLink);

        // Each try expects an exception; the empty catch is the passing path.
        try {
            factory.resolve(Uri.parse(APP + "/de/company/jobs"), true);
            fail("only web addresses fall back to the web view");
        } catch (UnsupportedDeepLinkException expected) {
        }
        try {
            factory.resolve(Uri.parse(APP + "/track"), true);
            fail("a track link needs its id");
        } catch (InvalidDeepLinkException expected) {
        }
        try {
            factory.resolve(Uri.parse("deezer-query://www.deezer.com/play"), true);
            fail("a search link needs its query");
        } catch (InvalidDeepLinkException expected) {
        }
    }

    @Test
    public void handlerChecksSignInAndNetworkBeforeOpening() {
        // The launcher gives the handler an activity to work from, and the screen it starts is
        // drained so later reads see only what the handler starts.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        nextStarted();
        // sign-in links are dropped while nobody is signed in
        UrlHandler.Factory.createHandler(context).handleUrl("/autolog").execute();
        assertNull(nextStarted());
        AppConfig.getUser().id = "1001";
        UrlHandler.Factory.createHandler(context).handleUrl("/autolog").execute();
        assertNotNull(nextStarted());

        // offline, a link that needs the server asks first; yes goes back online and opens it
        AppComponents.getPreferences(context).setOffline(true);
        UrlHandler.Factory.createHandler(context).handleUrl("/appstudio").execute();
        AlertDialog question = latestDialog();
        assertNull(nextStarted());
        // The negative answer keeps the offline flag and opens nothing; idling the looper runs any
        // work the click posted.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted());
        assertTrue(AppComponents.getPreferences(context).isOffline());
        UrlHandler.Factory.createHandler(context).handleUrl("/appstudio").execute();
        // The positive answer clears the offline flag and then opens the link.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("appstudio", nextStarted().getStringExtra("content_type"));
        assertTrue(!AppComponents.getPreferences(context).isOffline());

        // with no network at all it only says so; links that need no network still open
        setNetwork(false);
        UrlHandler.Factory.createHandler(context).handleUrl("/appstudio").execute();
        ShadowLooper.idleMainLooper();
        assertEquals(Strings.get("message.urlhandler.error.nonetwork").toString(), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        UrlHandler.Factory.createHandler(context).handleUrl("/charts").execute();
        assertEquals("charts", nextStarted().getStringExtra("content_type"));
    }

    @Test
    public void trackLinkPlaysTheTrackOrOpensItsAlbumWhenRestricted() throws Exception {
        signIn("1001", "subscription");
        final DataSource player = PlayerManager.getInstance();
        UrlHandler.Factory.createHandler(context).handleUrl("/track/101").execute();
        // Waits until the player's play request carries 101, since the track is fetched from the
        // server before it plays.
        ServerFixture.await(() -> player.getPlayRequest() != null && "101".equals(player.getPlayRequest().id));
        assertEquals("101", player.getTracks().get(0).getId());

        // a free offer may not pick tracks: the track's album opens instead
        signIn("2001", "free");
        UrlHandler.Factory.createHandler(context).handleUrl("/track/104").execute();
        ServerFixture.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent album = nextStarted();
        assertEquals("11", album.getStringExtra("contentId"));
        assertEquals("album", album.getStringExtra("content_type"));

        // a track the server does not know plays nothing and says so
        signIn("1001", "subscription");
        // The play request is left as the earlier 101, so a failed lookup does not replace what
        // was queued.
        UrlHandler.Factory.createHandler(context).handleUrl("/track/999").execute();
        ServerFixture.await(() -> Strings.get("auto.error.play.failed").toString().equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("101", player.getPlayRequest().id);
    }

    @Test
    public void episodeLinkOpensItsShowAndPlaysTheEpisode() throws Exception {
        signIn("1001", "subscription");
        final DataSource player = PlayerManager.getInstance();
        UrlHandler.Factory.createHandler(context).handleUrl("/episode/7102").execute();
        // The episode plays as 7102, and its show 701 is opened as a screen.
        ServerFixture.await(() -> player.getPlayRequest() != null && "7102".equals(player.getPlayRequest().id));
        Track episode = player.getTracks().get(0);
        assertTrue(episode.isEpisode());
        assertEquals("Writing the Bridge", episode.getTitle());
        assertEquals("Studio Notes", episode.getArtistName());
        assertEquals("701", nextStarted().getStringExtra("contentId"));
    }

    @Test
    public void liveStreamLinkPlaysTheStreamOnce() throws Exception {
        signIn("1001", "subscription");
        final DataSource player = PlayerManager.getInstance();
        UrlHandler.Factory.createHandler(context).handleUrl("/livestream/850").execute();
        // A live stream plays in live mode and starts no screen.
        ServerFixture.await(() -> player.getPlayRequest() != null && "850".equals(player.getPlayRequest().id));
        assertEquals(DataSource.MODE_LIVE, player.getMode());
        assertEquals("Harbour FM Live", player.getTracks().get(0).getTitle());
        assertNull(nextStarted());

        // the stream that plays is not loaded again: the player comes to the front instead
        PlayRequest playing = player.getPlayRequest();
        UrlHandler.Factory.createHandler(context).handleUrl("/livestream/850").execute();
        ShadowLooper.idleMainLooper();
        // assertSame shows no new request object was made for the stream already playing.
        assertSame(playing, player.getPlayRequest());
        // a stream off air plays, but not as live
        UrlHandler.Factory.createHandler(context).handleUrl("/livestream/851").execute();
        ServerFixture.await(() -> "851".equals(player.getPlayRequest().id));
        assertEquals(DataSource.MODE_ON_DEMAND, player.getMode());
    }

    @Test
    public void voiceSearchPlaysOrOpensTheFirstFind() throws Exception {
        // The launcher gives the voice search a screen to open results from; its own start is
        // drained.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        nextStarted();
        signIn("1001", "subscription");
        final DataSource player = PlayerManager.getInstance();
        // The "play" kind plays the first find, which the fixture makes track 104.
        UrlHandler.Factory.createHandler(context).handleUrl("deezer-query://www.deezer.com/play?query=night%20market").execute();
        ServerFixture.await(() -> player.getPlayRequest() != null && "104".equals(player.getTracks().get(0).getId()));

        // The "artist" kind opens the first artist found, id 2.
        UrlHandler.Factory.createHandler(context).handleUrl("deezer-query://www.deezer.com/artist?query=mira").execute();
        ServerFixture.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent artist = nextStarted();
        assertEquals("2", artist.getStringExtra("contentId"));
        assertEquals("artist", artist.getStringExtra("content_type"));

        // nothing found: the user is told; an unknown kind hands the query to the search page
        UrlHandler.Factory.createHandler(context).handleUrl("deezer-query://www.deezer.com/album?query=no%20such%20record").execute();
        final String noAlbums = Strings.get("nodata.albums").toString();
        // Waits for a showing alert whose message is the no-albums text.
        ServerFixture.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && noAlbums.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        // The "label" kind starts a screen at once, so no await is needed.
        UrlHandler.Factory.createHandler(context).handleUrl("deezer-query://www.deezer.com/label?query=jazz").execute();
        assertNotNull(nextStarted());
    }

    @Test
    public void searchLinkOfAnUnknownKindLeavesNoProgressOverTheScreen() {
        // The launcher is kept to inspect its fragments: a "progress" fragment left behind would
        // mean the progress shown while searching was never removed.
        LauncherActivity front = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        nextStarted();
        signIn("1001", "subscription");
        UrlHandler.Factory.createHandler(context).handleUrl("deezer-query://www.deezer.com/label?query=jazz").execute();
        assertNotNull(nextStarted());
        ShadowLooper.idleMainLooper();
        assertNull(front.getSupportFragmentManager().findFragmentByTag("progress"));
    }

    @Test
    public void offersHandlerShowsThePaywallOnlyToEligibleUsersOfTheApp() {
        OfferActionHandler offers = new OfferActionHandler(context);
        // A free user eligible for the trial gets the paywall, opened with the given address as
        // its data.
        UserData data = signIn("1001", "free");
        data.offerEligibilities = new OfferEligibilities();
        data.offerEligibilities.value = "{\"TRIAL\": true}";
        offers.handleDeepLink("OFFERS", "paywall", "https://www.deezer.com/offers/paywall");
        Intent paywall = nextStarted();
        assertEquals("https://www.deezer.com/offers/paywall", paywall.getDataString());

        // a licence sold by a partner keeps its origin and shows no paywall
        data.settings.isB2b = true;
        offers.handleDeepLink("OFFERS", "paywall", "https://www.deezer.com/offers/paywall");
        assertNull(nextStarted());
        // The shared button-label source stays OFFERS after the refused paywall.
        assertSame(ListingSource.OFFERS, ButtonLabels.getSource());
        // nor does a user the trial is not open to
        data.settings.isB2b = false;
        // With the trial closed and no partner licence, the paywall is still withheld.
        data.offerEligibilities.value = "{\"TRIAL\": false}";
        offers.handleDeepLink("OFFERS", "paywall", "https://www.deezer.com/offers/paywall");
        assertNull(nextStarted());

        // links from web apps open what they name; a link no route takes opens nothing
        offers.handleDeepLink("OFFERS", "deeplink", APP + "/album/12");
        assertEquals("12", nextStarted().getStringExtra("contentId"));
        offers.handleDeepLink("OFFERS", "deeplink", APP + "/nowhere");
        assertNull(nextStarted());
    }

    @Test
    public void trialEndExplainerPagesThroughToTheOffers() {
        // The started intent is fed into a real explainer activity so its pages can be driven.
        UrlHandler.Factory.createHandler(context).handleUrl("/supportedbyads").execute();
        Intent trialEnd = nextStarted();
        Activity explainer = Robolectric.buildActivity(com.deezer.android.ui.activity.SupportedByAdsActivity.class, trialEnd)
                .setup().get();
        ShadowLooper.idleMainLooper();
        // The screen dump quotes each visible text, so the first page's title is matched with its
        // quotes.
        assertTrue(LaunchTest.describe(explainer).contains("\"" + Strings.get("premium.title.soundslike") + "\""));

        // next turns the pages; the last page has no next but the two buttons, the second leads to the offers and closes
        explainer.findViewById(R.id.supported_by_ads_next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LaunchTest.describe(explainer).contains("\"" + Strings.get("premium.title.hearads") + "\""));
        explainer.findViewById(R.id.supported_by_ads_next).performClick();
        ShadowLooper.idleMainLooper();
        String screen = LaunchTest.describe(explainer);
        // On the last page the dump has no next button id.
        assertFalse(screen.contains("#supported_by_ads_next"));
        assertTrue(screen, screen.contains("\"" + Strings.get("premium.title.soundgood") + "\""));
        android.view.View offersButton = null;
        // Picks the fragment with pageNumber 2, the third page, because the pager may hold several
        // page fragments at once.
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) explainer)
                .getSupportFragmentManager().getFragments()) {
            if (page instanceof SupportedByAdsFragment && ((SupportedByAdsFragment) page).pageNumber == 2) {
                offersButton = page.getView().findViewById(R.id.fragment_support_by_ads_textview_btn_second_cta);
            }
        }
        assertEquals(Strings.get("premium.title.get.uppercase").toString(), ((android.widget.TextView) offersButton).getText().toString());
        offersButton.performClick();
        Intent offers = nextStarted();
        // The second button opens the offers with id "1" and origin SUPPORTED_BY_ADS, and the
        // explainer closes.
        assertEquals("1", offers.getStringExtra("EXTRA_OFFER_ID"));
        assertEquals("SUPPORTED_BY_ADS", offers.getStringExtra("EXTRA_ORIGIN"));
        assertTrue(explainer.isFinishing());

        // the trial-end data names the buttons
        new TrialEndDeepLink(new FragmentFactory(new FragmentFactory.LabelsCta("Stay free", "Go premium")))
                .open(context, new ActivityRegistry());
        Activity named = Robolectric.buildActivity(com.deezer.android.ui.activity.SupportedByAdsActivity.class, nextStarted())
                .setup().get();
        ((android.support.v4.view.ViewPager) named.findViewById(R.id.supported_by_ads_pager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertTrue(LaunchTest.describe(named).contains("\"Go premium\""));
    }

    @Test
    public void dialogButtonsOpenTheSettingsPageTheyName() {
        // The dialog needs an activity window; the screen the launcher starts is drained next.
        AlertDialog dialog = new AlertDialog.Builder(Robolectric.buildActivity(LauncherActivity.class).setup().get()).create();
        nextStarted();
        dialog.show();
        // On DismissClickListener the positive button only dismisses; the negative one also opens
        // settings page 13.
        new DismissClickListener().onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(!dialog.isShowing());
        assertNull(nextStarted());
        dialog.show();
        new DismissClickListener().onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(13, nextStarted().getIntExtra("page", 0));
        assertTrue(!dialog.isShowing());

        // SubscribeClickListener is called directly on the already dismissed dialog: negative
        // opens nothing, positive opens settings page 11.
        new SubscribeClickListener().onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(nextStarted());
        new SubscribeClickListener().onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(11, nextStarted().getIntExtra("page", 0));
    }

    /**
     * Sets both the user and session ids, installs an active offer of the given type and returns
     * the installed data. Because the same object stays in the store, tests can change eligibility
     * or the B2B flag in place and the next handler call sees it.
     */
    private UserData signIn(String id, String offerType) {
        AppConfig.getUser().id = id;
        AppConfig.getSession().id = id;
        UserSettings offer = new UserSettings();
        offer.type = offerType;
        offer.status = "active";
        UserData data = new UserData();
        data.settings = offer;
        AppComponents.getCoreComponent(context).getDataStore().userData = data;
        return data;
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no network at all.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog posted to the main looper is showing before it is read; the test
        // fails if the latest dialog is not a showing alert.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static Intent nextStarted() {
        // Removes and returns the most recently started intent, or null once none is left, so each
        // call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
