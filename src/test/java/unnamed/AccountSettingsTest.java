/*
 * Robolectric tests open settings pages through app links against a local catalog server. Each
 * test starts already signed in. Password and email changes are then checked by signing in again
 * against the same server, which shows that the server stored the new credentials. Teardown undoes
 * the shared state that the tests change: the server, the LED preference, the app config and the
 * saved session token.
 */
package unnamed;

import com.deezer.android.ui.activity.LabsActivity;
import com.deezer.android.ui.activity.SettingsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings links and pages and the account page's changes of password and
 * email, which the server keeps for the next sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // The app config is reset first so that credentials from an earlier test cannot leak into
        // the sign-in.
        AppConfig.reset();
        server = ServerFixture.start("");
        // Every test depends on starting signed in. If this sign-in fails, setUp fails and the
        // test never runs.
        assertEquals(ConnectionManager.LOGIN_USER, signIn("alex@example.com", "tide-2016"));
    }

    @After
    public void tearDown() {
        server.stop();
        // The links test switches the LED off. Restoring it keeps later tests from seeing that
        // change.
        new PushPreferences().setLedEnabled(true);
        AppConfig.reset();
        // The stored session token is removed so that the next test's sign-in cannot reuse this
        // session.
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    private static byte signIn(String email, String password) {
        AppConfig.getCredentials().email = email;
        AppConfig.getCredentials().password = password;
        // The returned byte is a ConnectionManager result code, such as LOGIN_USER or
        // LOGIN_REFUSED, which the tests compare against.
        return ConnectionManager.login(true, true);
    }

    private static String screen() {
        // Describes the activity on top as text. Tests search this text for quoted labels and for
        // toasts.
        return LaunchTest.describe(LaunchTest.top());
    }

    @Test
    public void changedPasswordSignsInNextTimeAndTheOldOneNoMore() {
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/account");
        LaunchTest.tap("Change password");
        LaunchTest.type("Old password", "tide-2015");
        LaunchTest.type("New password", "harbour-77");
        LaunchTest.type("Password confirmation", "harbour-77");
        LaunchTest.tap("Change");
        // The first attempt gives a wrong old password. The page stays open with its fields
        // filled, so only the old password is typed again.
        assertTrue(screen(), screen().contains("\"Your password has not been updated.\""));

        LaunchTest.type("Old password", "tide-2016");
        LaunchTest.tap("Change");
        assertTrue(screen(), screen().contains("Toast \"Your password has been updated successfully.\""));
        // After the change, the server refuses the old password and accepts the new one.
        assertEquals(ConnectionManager.LOGIN_REFUSED, signIn("alex@example.com", "tide-2016"));
        assertEquals(ConnectionManager.LOGIN_USER, signIn("alex@example.com", "harbour-77"));
    }

    @Test
    public void offlineModeSwitchMakesALinkAskToGoBackOnline() {
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/account");
        LaunchTest.tap("offline mode");
        assertTrue(screen(), screen().contains("\"activated\""));
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/10");
        assertTrue(screen(), screen().contains("The application is currently in offline mode"));
        // Answering Yes leaves offline mode, which the offline settings check confirms.
        LaunchTest.tap("Yes");
        assertTrue(LaunchTest.top() instanceof ContentActivity);
        assertFalse(AppComponents.offlineSettings(LaunchTest.top()).isEnabled());
    }

    @Test
    public void changedEmailShowsOnTheAccountPageAndSignsIn() {
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/account");
        LaunchTest.tap("Email");
        LaunchTest.type("Current email", "alex@example.com");
        LaunchTest.type("Password", "tide-2016");
        LaunchTest.type("New email", "alex.martin@example.com");
        LaunchTest.type("Email confirmation", "alex.martin@example.com");
        LaunchTest.tap("Change");
        assertTrue(screen(), screen().contains("\"alex.martin@example.com\""));
        // The new address signs in with the unchanged password, and the old address is refused.
        assertEquals(ConnectionManager.LOGIN_USER, signIn("alex.martin@example.com", "tide-2016"));
        assertEquals(ConnectionManager.LOGIN_REFUSED, signIn("alex@example.com", "tide-2016"));
    }

    @Test
    public void anEmailChangeThatGetsNoAnswerSaysSo() throws Exception {
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/account");
        LaunchTest.tap("Email");
        LaunchTest.type("Current email", "alex@example.com");
        LaunchTest.type("Password", "tide-2016");
        LaunchTest.type("New email", "alex.martin@example.com");
        LaunchTest.type("Email confirmation", "alex.martin@example.com");
        // The server is stopped before the request is sent, so the change gets no answer.
        server.stop();
        LaunchTest.tap("Change");
        // The failure appears asynchronously, so the test polls the screen until the error text
        // shows.
        ServerFixture.await(() -> screen().contains("\"An error occurred.\""));
    }

    @Test
    public void settingsLinksOpenTheirPages() {
        assertTrue(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/labs") instanceof LabsActivity);
        assertTrue(screen().contains("\"Fancy taking some of our experimental features for a test drive?\""));

        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/play_audio_settings");
        assertTrue(screen(), screen().contains("\"" + Strings.get("settings.audioquality.wifistreaming.title") + "\""));

        assertTrue(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings") instanceof SettingsListActivity);
        LaunchTest.tap("Notifications");
        LaunchTest.tap("Enable LED");
        assertFalse(new PushPreferences().isLedEnabled());
        // The row label is followed by a newline and then its state, so the check looks for the
        // LED label together with OFF.
        assertTrue(screen(), screen().contains("\"Enable LED\"\n") && screen().contains("\"OFF\""));
    }
}
