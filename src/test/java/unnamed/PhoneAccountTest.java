/*
 * Drives a phone-number account through the app's screens against a local catalog server started
 * with no user signed in. Each test begins at the default screen and signs in with a number and
 * the code the server last sent as a text message. It then changes the number, follows the relog
 * link to add an email, picks another country, or tries the social buttons. setUp and tearDown
 * both reset the app config and drop the stored session token, so no test starts already signed
 * in. Checks read the top screen's text description, the top activity's class and the signed-in
 * user id.
 */
package unnamed;

import com.deezer.android.ui.activity.LoginPageActivity;
import com.deezer.feature.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A phone account (the catalog's Kim, who has a phone number and no email): its number changed
 * from the account page and its confirmed sign-out, the re-login link's choices,
 * the sign-in forms' social buttons and the country picker, as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneAccountTest {
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // Without this the app could restore a session token left by an earlier test and skip the
        // welcome screen.
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        server = ServerFixture.start("");
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        // the free account's data brought the server's trial texts
        AnalyticsContext.getInstance().config = new unnamed.Config(null);
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    /**
     * Called again at each check, because every tap can change which activity is on top.
     */
    private static String screen() {
        return LaunchTest.describe(LaunchTest.top());
    }

    /** The welcome screen's sign-in by phone number (the device's country), with the code sent to it. */
    private void signInByPhone(String number) {
        // A null link starts the app at its default screen, where the buttons are then tapped by
        // label.
        LaunchTest.start(null);
        LaunchTest.tap("Log in");
        LaunchTest.tap("Log in with phone number");
        LaunchTest.type("Mobile phone", number);
        LaunchTest.tap("Log in");
        // The server keeps the last text message it sent; here that is the code for the number
        // just typed.
        LaunchTest.type("Code", server.lastTextMessage());
        LaunchTest.tap("Submit");
    }

    @Test
    public void changedNumberSignsInNextTimeAndTheOldOneNoMore() {
        signInByPhone("2025550187");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/account");
        LaunchTest.tap("Mobile phone");
        LaunchTest.type("Mobile phone", "2025550111");
        LaunchTest.tap("Submit");
        // Picks a code sure to differ from the one sent, 111111 when the server sent 000000 and
        // otherwise 000000, so the wrong-code path shows before the right code is typed.
        LaunchTest.type("Code", "000000".equals(server.lastTextMessage()) ? "111111" : "000000");
        LaunchTest.tap("Submit");
        assertTrue(screen(), screen().contains("Toast \"Wrong code\""));
        // The real code goes into the same field and is accepted.
        LaunchTest.type("Code", server.lastTextMessage());
        LaunchTest.tap("Submit");
        assertTrue(screen(), screen().contains("\"Your new phone number has been saved.\""));
        LaunchTest.tap("OK");
        assertTrue(screen(), screen().contains("\"+1 2025550111\""));

        // a phone account confirms its sign-out
        LaunchTest.tap("Log out");
        // The warning text is looked up by its string key, so the check follows whatever wording
        // the resource holds.
        assertTrue(screen(), screen().contains("\"" + Strings.get("telcoasso.deleteaccount.warning") + "\""));
        LaunchTest.tap("Continue");
        assertTrue(LaunchTest.top() instanceof LoginPageActivity);

        // The old number no longer finds the account, while the new one signs in as 2002, the same
        // user as before the change.
        signInByPhone("2025550187");
        assertTrue(screen(), screen().contains("No account is linked to this number"));
        signInByPhone("2025550111");
        assertTrue(LaunchTest.top() instanceof MainActivity);
        assertEquals("2002", AppConfig.getUserId());
    }

    @Test
    public void aNumberOfAnotherCountrySignsInWithItsCountryPickedFromTheList() {
        LaunchTest.start(null);
        LaunchTest.tap("Log in");
        LaunchTest.tap("Log in with phone number");
        LaunchTest.tap("Country");
        // Picking +44 makes the typed digits a number of that country, which signs in as user 2001
        // instead of the phone account.
        LaunchTest.tap("+44");
        LaunchTest.type("Mobile phone", "7700900123");
        LaunchTest.tap("Log in");
        LaunchTest.type("Code", server.lastTextMessage());
        LaunchTest.tap("Submit");
        assertTrue(screen(), LaunchTest.top() instanceof MainActivity);
        assertEquals("2001", AppConfig.getUserId());
    }

    @Test
    public void relogLinkAddsAnEmailAndSignsInWithIt() {
        signInByPhone("2025550187");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/relog");
        assertTrue(screen(), screen().contains("\"WITH PHONE NUMBER\"") && screen().contains("\"Choose or create a different account\""));
        // Switches to the other sign-in route; the social button there only shows the failure
        // toast, and the email form is filled next.
        LaunchTest.tap("WITH EMAIL, FACEBOOK OR GOOGLE+");
        LaunchTest.tap("Sign in with Facebook");
        assertTrue(screen(), screen().contains("Toast \"Login unsuccessful.\""));
        LaunchTest.type("Email", "kim@example.com");
        LaunchTest.type("Password", "harbour-77");
        LaunchTest.type("Confirm password", "harbour-77");
        LaunchTest.tap("Submit");
        assertTrue(screen(), LaunchTest.top() instanceof MainActivity);
        assertEquals("kim@example.com", AppConfig.getCredentials().email);

        // With the token cleared, login(true, true) has to sign in again from the stored
        // credentials, and it still lands on user 2002, so the new email belongs to the phone
        // account.
        AppConfig.getCredentials().token = null;
        assertEquals(ConnectionManager.LOGIN_USER, ConnectionManager.login(true, true));
        assertEquals("2002", AppConfig.getUserId());
    }

    @Test
    public void socialButtonsReachTheirSignInsWhichFail() {
        LaunchTest.start(null);
        LaunchTest.tap("Log in");
        // Each social button on the sign-in form ends in the same failure toast.
        LaunchTest.tap("Sign in with Facebook");
        assertTrue(screen(), screen().contains("Toast \"Login unsuccessful.\""));
        LaunchTest.tap("Sign in with Google");
        assertTrue(screen(), screen().contains("Toast \"Login unsuccessful.\""));
    }
}
