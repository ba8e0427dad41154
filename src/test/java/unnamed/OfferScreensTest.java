/*
 * Opens the offer, purchase, trial, ads, update and rating screens through in-app links after a
 * catalog user signs in, and checks the text of what each one shows. Each test starts a
 * `CatalogServer`. `signIn` logs a user in and waits for their data, and `screen` launches a link
 * and returns a text description of the front activity. `StoreBilling.setAnswer` sets the store's
 * reply for purchases. `tearDown` puts that reply, the config and the saved session back so the
 * next test starts signed out with a store that does not sell.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import deezer.android.googleinappbilling.IabHelper;
import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offers, purchase, trial and ads screens as their links open them for a signed-in user: the
 * offers page (and the trial a free user is offered), the web requests' pages, the purchase that
 * the store never sells, the end of trial, why ads and the app update, the rating dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferScreensTest {
    /**
     * Every link in these tests is this origin plus a path such as "/offers".
     */
    private static final String APP = UrlHandlerImpl.APP_ORIGIN;
    private final Context context = RuntimeEnvironment.getApplication();
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; `tearDown` stops it.
        server = ServerFixture.start("");
    }

    @After
    public void tearDown() {
        // Unavailable billing is the reply a test gets unless it sets another, so the purchase
        // test relies on this reset for its first failure.
        StoreBilling.setAnswer(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        server.stop();
        AppConfig.reset();
        // Removing and committing the session token means the next `signIn` creates a new session
        // rather than reusing this user's.
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        PreferenceStore2.getInstance().commit();
    }

    /** Signs the catalog user in and waits for the user's data, as the welcome screen's sign-in does. */
    static void signIn(String email, String password) throws Exception {
        // Signs in with the credentials stored in `AppConfig`, so `checkLogin` must run after both
        // fields are set.
        AppConfig.getCredentials().email = email;
        AppConfig.getCredentials().password = password;
        LoginChecker.checkLogin();
        final DataStore store = AppComponents.getPreferences(RuntimeEnvironment.getApplication()).getDataStore();
        // Clearing the user data first makes the wait below end only on data loaded for this user,
        // not on data left from an earlier sign-in.
        store.userData = null;
        AppComponents.getSession(RuntimeEnvironment.getApplication()).getTask().start();
        ServerFixture.await(() -> store.userData != null);
        // Dropping the activities that sign-in started means a later `getNextStartedActivity`
        // returns only what the test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static String screen(String link) {
        Activity front = LaunchTest.start(APP + link);
        return LaunchTest.describe(front);
    }

    @Test
    public void offersShowTheUsersPageAndOfferAFreeUserATrial() throws Exception {
        signIn("alex@example.com", "tide-2016");
        String offers = screen("/offers");
        // The first user's offers page loads with the server's user id 1001 and origin OFFERS, and
        // no trial dialog is shown.
        assertTrue(offers, offers.startsWith("OffersActivity") && offers.contains("/offers?user_id=1001&origin=OFFERS>"));
        assertTrue(offers, offers.contains("Premium (your offer) Free"));
        assertFalse(offers, offers.contains("#trial_title"));

        signIn("robin@example.com", "northbound");
        offers = screen("/show_offers?offer_id=premium");
        assertTrue(offers, offers.contains("\"Offers Premium Subscribe Free (your offer)\""));
        // A page opened for a specific offer id does not show the trial dialog, even for the
        // second user.
        assertFalse("only the landing offers the trial", offers.contains("#trial_title"));
        offers = screen("/offers");
        // the server's texts for the offer; it refuses the trial, and the button tells so
        assertTrue(offers, offers.contains("#trial_title \"Try Premium free for 30 days\""));
        // The server refuses the trial, so confirming it ends in the toast below instead of a
        // started trial.
        ShadowDialog.getLatestDialog().findViewById(R.id.trial_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("No trial can be started for now.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webRequestsOpenTheUsersDataPages() throws Exception {
        signIn("robin@example.com", "northbound");
        // a web app asks for the paywall, which a user who may try gets over the screens
        LaunchTest.start(APP + "/app/901");
        // The script calls the web bridge as a web page would, and the paywall URL it passes opens
        // in front with a close button.
        LaunchTest.script("DZMobile.handleDeepLink(OFFERS,paywall," + server.url() + "/offers?user_id=2001)");
        String paywall = LaunchTest.describe(LaunchTest.top());
        assertTrue(paywall, paywall.startsWith("OffersActivity") && paywall.contains("/offers?user_id=2001>")
                && paywall.contains("#webview_close"));
        // Clears the paywall's start so the next read returns the intent from `FreemiumDeepLink`.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        new FreemiumDeepLink().open(context, new ActivityRegistry());
        Intent noFreemium = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), noFreemium.getComponent().getClassName());
        // The freemium link adds offer_id=premium to the user's offers URL and asks for a close
        // button.
        assertEquals(server.url() + "/offers?user_id=2001&offer_id=premium", noFreemium.getDataString());
        assertTrue(noFreemium.getBooleanExtra("show_close", false));

        new DialogDeepLink().open(context, new ActivityRegistry());
        Intent links = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dialog link opens the plain offers URL with the toolbar hidden.
        assertEquals(server.url() + "/offers?user_id=2001", links.getDataString());
        assertTrue(links.getBooleanExtra("hide_toolbar", false));
    }

    @Test
    public void purchaseEndsOnTheFailureScreenUnlessTheStoreSells() throws Exception {
        signIn("alex@example.com", "tide-2016");
        String purchase = screen("/payment_inapp/premium_month?product_label=Premium");
        // With the default unavailable reply, the screen shows the product label and the
        // validation error without retry.
        assertTrue(purchase, purchase.contains("\"Premium\"") && purchase.contains("\"" + Strings.get("inapppurchase.error.validation") + "\""));

        // a store that can't be reached may be tried again; retry buys once the store sells
        StoreBilling.setAnswer(IabHelper.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE);
        Activity screen = LaunchTest.start(APP + "/payment_inapp/premium_month?product_label=Premium");
        purchase = LaunchTest.describe(screen);
        assertTrue(purchase, purchase.contains("\"" + Strings.get("inapppurchase.error.validation.withretry") + "\""));
        StoreBilling.setAnswer(IabHelper.BILLING_RESPONSE_RESULT_OK);
        ((InAppPurchaseActivity) screen).onPrimaryClick();
        ShadowLooper.idleMainLooper();
        purchase = LaunchTest.describe(screen);
        assertTrue(purchase, purchase.contains("\"" + Strings.get("inapppurchase.message.confirmation", "alex@example.com") + "\""));
    }

    @Test
    public void endOfTrialWhyAdsUpdateAndRatingScreens() throws Exception {
        signIn("robin@example.com", "northbound");
        String endOfTrial = screen("/endoftrial");
        assertTrue(endOfTrial, endOfTrial.contains("\"" + Strings.get("premiumplus.trial.ended") + "\""));
        // its offers button leaves the offers in front, without the dialog over them
        LaunchTest.tap(Strings.get("premium.title.get.uppercase").toString());
        endOfTrial = LaunchTest.describe(LaunchTest.top());
        // The dialog is closed, so "Dialog" does not appear anywhere in the description of the
        // front activity.
        assertTrue(endOfTrial, endOfTrial.startsWith("OffersActivity") && !endOfTrial.contains("Dialog"));
        String whyAds = screen("/whyads");
        assertTrue(whyAds, whyAds.contains("\"" + Strings.get("audioads.title.musicexperience") + "\"")
                && whyAds.contains("#ad_details_space\n                  TextView \"" + Strings.get("audioads.message.whyads.v2") + "\""));
        assertTrue(screen("/app_update").contains("\"" + Strings.get("update.itstime.title") + "\""));

        String rating = screen("/apprating");
        assertTrue(rating, rating.contains("\"" + Strings.get("apprating.ifnothappy.title") + "\""));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_your_comments_rating_comment)).setText("More jazz");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_fgt_rating_comment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Strings.get("apprating.end.title"), ShadowToast.getTextOfLatestToast());
    }
}
