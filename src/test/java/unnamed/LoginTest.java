/*
 * Drives the sign-in screen under Robolectric against a catalog server started for each test. The
 * tests check email sign-in and sign-up, the refusals the server sends back, the stored session
 * token on a later start, and sign-out. The app keeps the session in static AppConfig state and
 * the token in PreferenceStore2, and both outlive a test, so setUp and tearDown clear them.
 * Sign-in runs asynchronously, so each test hands ServerFixture.await a Callable that is
 * re-evaluated on every check, instead of asserting straight after a click.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.deezer.android.ui.activity.LoginPageActivity;
import com.deezer.android.ui.widget.FloatLabelLayout;
import com.deezer.feature.home.MainActivity;

import deezer.android.app.DZMidlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welcome screen, the email sign-in and sign-up through the replacement
 * server, the session kept across starts, and the sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Started in setUp and stopped in tearDown; keptSessionSignsInAgainUntilItEnds swaps in a new
     * instance mid-test, so tearDown stops whichever instance the field holds last.
     */
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh start: nobody signed in, no session kept (the app's statics outlive a test).
        AppConfig.reset();
        // Clearing the stored token matters as much as the reset: a token left in preferences
        // would sign the next start in on its own, as keptSessionSignsInAgainUntilItEnds shows.
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        server = ServerFixture.start("");
    }

    /**
     * Clears the same global state as setUp, so a failing test does not leave a signed-in user or
     * a stored token for the next test.
     */
    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    /**
     * Focuses the field's EditText before setting its text, so the text lands in the field that
     * has focus, as it does when a user types.
     */
    private static void type(FloatLabelLayout field, String text) {
        EditText editText = field.getEditText();
        editText.requestFocus();
        editText.setText(text);
    }

    /**
     * Reads AppConfig on every call rather than once, so a waiting caller sees the session turn
     * active when the background sign-in finishes.
     */
    private static Callable<Boolean> signedIn() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.isActive(AppConfig.getSession());
            }
        };
    }

    /**
     * True once any toast has appeared since the last ShadowToast reset, so a test expecting a
     * second message must reset in between.
     */
    private static Callable<Boolean> toastShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        };
    }

    /**
     * Returns null once the token is removed. Tests compare it with the in-memory credentials
     * token to show the session was persisted.
     */
    private static String keptToken() {
        return PreferenceStore2.getInstance().getString(ConnectionManager.SESSION_TOKEN_KEY, null);
    }

    @Test
    public void launcherLeadsToWelcomeAndEmailSignInOpensTheMainScreen() throws Exception {
        // With nobody signed in after setUp, a start with no link must land on the sign-in page.
        Activity start = LaunchTest.start(null);
        assertTrue(start instanceof LoginPageActivity);
        final LoginPageActivity page = (LoginPageActivity) start;
        // The operator entries appear after the page is created, so the test waits for one before
        // checking both.
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LaunchTest.describe(page).contains("\"Blue Mobile customer?\"");
            }
        });
        String screen = LaunchTest.describe(page);
        assertTrue(screen, screen.contains("\"Telco One customer?\""));
        assertTrue(screen, screen.contains("\"Blue Mobile customer?\""));

        // Back from a form shows the welcome screen again, operators and all.
        page.findViewById(R.id.signup_button).performClick();
        // Idling the main looper lets the pending fragment change run, so the back press leaves
        // the sign-up form rather than racing its arrival.
        ShadowLooper.idleMainLooper();
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(LaunchTest.describe(page).contains("\"Telco One customer?\""));

        page.findViewById(R.id.login_button).performClick();
        ShadowLooper.idleMainLooper();
        // After the login click the sign-in form is the fragment in R.id.content; its layouts are
        // filled directly.
        SignInFragment form = (SignInFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
        type(form.emailLayout, "Alex@example.com");
        type(form.passwordLayout, "tide-2016");
        // Advances the main looper's clock two seconds, so work posted with a delay of up to that
        // long runs before submit is clicked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        form.getView().findViewById(R.id.submit).performClick();

        // Sign-in finishing and the page closing are separate events, so both are awaited before
        // the assertions.
        ServerFixture.await(signedIn());
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertEquals("1001", AppConfig.getUserId());
        // The token in the credentials must also be the one written to preferences, which is what
        // a later start reads.
        assertEquals(AppConfig.getCredentials().token, keptToken());
        // Started intents are queued in order; the loop skips those not aimed at MainActivity and
        // takes the first that is, which must ask for tab 0.
        Intent main = shadowOf(page.getApplication()).getNextStartedActivity();
        while (main != null && !MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            main = shadowOf(page.getApplication()).getNextStartedActivity();
        }
        assertEquals(0, main.getIntExtra("tab", -1));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersReason() throws Exception {
        // Skips the form: formData is filled as this test drives it, with the address in name and
        // the password in phone, and onWelcomeBack sends it.
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        page.formData = new UserProfile3();
        page.formData.name = "alex@example.com";
        page.formData.phone = "tide-2017";
        page.onWelcomeBack();
        ServerFixture.await(toastShown());
        // The toast text is the server's reason. After a refusal there is no session, the page
        // stays open and no token is stored.
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isActive(AppConfig.getSession()));
        assertFalse(page.isFinishing());
        assertNull(keptToken());
    }

    @Test
    public void emailSignUpMakesTheAccountAndSignsIn() throws Exception {
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        page.findViewById(R.id.signup_button).performClick();
        ShadowLooper.idleMainLooper();
        SignUpFragment form = (SignUpFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
        type(form.emailLayout, "kim@example.com");
        type(form.passwordLayout, "kimkim1");
        type(form.usernameLayout, "Kim");
        type(form.ageLayout, "33");
        // The gender field opens a dialog; clicking row 0 of the newest AlertDialog's list picks
        // the first choice, which the form needs before submit.
        form.getView().findViewById(R.id.edit_text_gender_input).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        form.getView().findViewById(R.id.submit).performClick();

        ServerFixture.await(signedIn());
        // A new account gets the id the server assigns, here 3001, and is signed in with the
        // address it was made with.
        assertEquals("3001", AppConfig.getUserId());
        assertEquals("kim@example.com", AppConfig.getCredentials().email);
    }

    @Test
    public void signUpRulesAreTheServers() throws Exception {
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        page.formData = new UserProfile3();
        // An existing account's address in different case is refused, and the message quotes the
        // address as typed, so the check ignores case.
        page.formData.name = "ROBIN@example.com";
        page.formData.phone = "another1";
        page.formData.lastName = "Robin";
        page.formData.id = 30;
        page.onSubmitted();
        ServerFixture.await(toastShown());
        assertEquals("An account already uses ROBIN@example.com", ShadowToast.getTextOfLatestToast());

        // Without this reset, toastShown would already be true from the first refusal and the wait
        // would not wait.
        ShadowToast.reset();
        page.formData.name = "young@example.com";
        page.formData.id = 100;
        page.onSubmitted();
        ServerFixture.await(toastShown());
        // The age travels in formData.id; 100 is rejected by the server, and still no session
        // exists.
        assertEquals("Not an age: 100", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isActive(AppConfig.getSession()));
    }

    @Test
    public void keptSessionSignsInAgainUntilItEnds() throws Exception {
        AppConfig.getCredentials().email = "robin@example.com";
        AppConfig.getCredentials().password = "northbound";
        // Signs in directly, without any screen, which stores the token that the next start uses.
        LoginChecker.checkLogin();
        String token = keptToken();
        assertEquals(AppConfig.getCredentials().token, token);

        // A new start: nobody is signed in, the kept token signs the same user in again, once; the
        // welcome screen waits for that sign-in and goes.
        AppConfig.reset();
        // The reset drops the session but not the stored token, so this start signs the same user
        // in again, 2001, and the page closes.
        DZMidlet.startUp();
        final LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ServerFixture.await(signedIn());
        assertEquals("2001", AppConfig.getUserId());
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });

        // The server forgot its sessions: the kept token is dropped and the welcome screen stays.
        server.stop();
        // The field is reassigned so tearDown stops this new instance and not the one already
        // stopped.
        server = ServerFixture.start("");
        AppConfig.reset();
        DZMidlet.startUp();
        final LoginPageActivity again = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        // The app removes the stored token when the server refuses it, so the test waits for the
        // token to become null.
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return keptToken() == null;
            }
        });
        // Idling first lets any pending close or toast surface before asserting that none
        // happened: a stale token is dropped silently.
        ShadowLooper.idleMainLooper();
        assertFalse(again.isFinishing());
        assertFalse(UserSession.isActive(AppConfig.getSession()));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheSessionAndLeadsToWelcome() throws Exception {
        AppConfig.getCredentials().email = "alex@example.com";
        AppConfig.getCredentials().password = "tide-2016";
        LoginChecker.checkLogin();
        String token = AppConfig.getCredentials().token;
        LauncherActivity main = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clears intents started while the launcher came up, so the next intent read is the one
        // the logout starts.
        shadowOf(main.getApplication()).clearNextStartedActivities();

        new LogoutDeepLink(AppComponents.from(main)).open(main, new ActivityRegistry());

        assertFalse(UserSession.isActive(AppConfig.getSession()));
        assertNull(keptToken());
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());

        // The server ended the session too: its token signs nobody in any more.
        AppConfig.getCredentials().token = token;
        // Puts the pre-logout token back and tries it: a refusal and the recorded response code
        // show the server ended the session too, not only the app.
        assertEquals(ConnectionManager.LOGIN_REFUSED, ConnectionManager.login(true, true));
        assertEquals(4, ConnectionManager.getInstance().getLastResponse().code);
    }
}
