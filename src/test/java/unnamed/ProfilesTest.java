/*
 * Drives the account's profiles screen against the catalog server fixture. setUp resets the
 * config, logs in with the fixture credentials and opens the profiles settings link. Each test
 * taps by visible text through LaunchTest and asserts on a text description of the top screen. The
 * tests cover creating a profile, deleting one from edit mode, and switching profiles. A switch
 * shows ProfileSwitchActivity, then the user id becomes "1002" and the transition screen finishes
 * itself.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.deezer.android.ui.activity.ProfileSwitchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account's profiles: the list, creating one, deleting one from edit mode and the
 * switch to another with its transition, from the settings link's profiles section.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting first keeps config left by earlier tests from affecting the login below.
        AppConfig.reset();
        server = ServerFixture.start("");
        AppConfig.getCredentials().email = "alex@example.com";
        AppConfig.getCredentials().password = "tide-2016";
        // Login runs before the link opens, so the profiles page opens for a signed-in account.
        LoginChecker.checkLogin();
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/profiles_management");
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        // The stored session token is removed as well as resetting the config, so the next setUp
        // logs in again.
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    private static String screen() {
        // Describes the current top screen anew on each call. Assertions pass it as the message so
        // a failure prints what was shown.
        return LaunchTest.describe(LaunchTest.top());
    }

    @Test
    public void newProfileNeedsANameAndJoinsTheList() {
        assertTrue(screen(), screen().contains("\"Alex Martin\"") && screen().contains("\"Sam Martin\""));
        LaunchTest.tap("Add a profile");
        LaunchTest.tap("Username");
        LaunchTest.tap("OK");
        // The name dialog's positive button, button1, stays disabled while the name is empty.
        assertTrue(screen(), screen().contains("#button1 \"OK\" disabled"));
        LaunchTest.type("null", "Lou");
        LaunchTest.tap("OK");
        LaunchTest.tap("Age");
        LaunchTest.type("null", "7");
        LaunchTest.tap("OK");
        // With a name and an age but no gender, creation is still disabled.
        assertTrue(screen(), screen().contains("\"Create Profile\" disabled"));
        LaunchTest.tap("Gender");
        LaunchTest.tap("Female");
        LaunchTest.tap("Create Profile");
        assertTrue(screen(), screen().contains("\"Lou\"") && screen().contains("\"Sam Martin\""));
    }

    @Test
    public void newProfileWithoutANameCannotBeCreated() {
        LaunchTest.tap("Add a profile");
        LaunchTest.tap("Age");
        LaunchTest.type("null", "7");
        LaunchTest.tap("OK");
        LaunchTest.tap("Gender");
        LaunchTest.tap("Female");
        // Age and gender without a name leave creation disabled.
        assertTrue(screen(), screen().contains("\"Create Profile\" disabled"));
    }

    @Test
    public void editIsOfferedOnceTheProfilesLoad() {
        LaunchTest.tap("Edit");
        assertTrue(screen(), screen().contains("#edit_header \"All profiles\""));
    }

    @Test
    public void editsMarkDeletesTheProfileOnceAskedCancelKeepsIt() {
        LaunchTest.tap("Edit");
        LaunchTest.tap("Delete");
        // The first Delete asks for confirmation, and Cancel keeps the profile.
        LaunchTest.tap("Cancel");
        assertTrue(screen(), screen().contains("\"Sam Martin\""));
        LaunchTest.tap("Delete");
        // The second Delete is the confirmation, which removes the profile.
        LaunchTest.tap("Delete");
        assertTrue(screen(), screen().contains("\"Alex Martin\"") && !screen().contains("\"Sam Martin\""));
    }

    @Test
    public void switchShowsTheTransitionThenSignsTheProfileIn() throws Exception {
        LaunchTest.tap("Sam Martin");
        // Clearing earlier recorded starts makes the next started activity the one the switch
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tapping a profile opens a confirmation dialog; its positive button starts the switch.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileSwitchActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the intent, so the transition screen is built from it by hand
        // to inspect its text.
        Activity transition = Robolectric.buildActivity(ProfileSwitchActivity.class, next).setup().get();
        String shown = LaunchTest.describe(transition);
        assertTrue(shown, shown.contains("\"Hello Sam Martin!\"") && shown.contains("\"Profile switch in progress\"")
                && shown.contains("AppCompatTextView \"Switch profile\""));

        // The switch finishes asynchronously: the test waits first for the new user id, then for
        // the transition screen to finish.
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1002".equals(AppConfig.getUserId());
            }
        });
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return transition.isFinishing();
            }
        });
    }
}
