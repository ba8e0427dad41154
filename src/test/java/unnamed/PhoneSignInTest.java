/*
 * Tests the phone sign-in and sign-up flows directly on a login activity built by Robolectric,
 * against a local catalog server with no user signed in. Helpers idle the main looper before
 * looking up the fragment in the content container, since fragment swaps and server answers land
 * there. sendNumber waits for the country code to fill, picks a country from the picker dialog by
 * its list position, types the number, and waits for the code step. The tests then enter a wrong
 * code and the right one, or fill the sign-up fields first, and wait for an active session with
 * the expected user id.
 */
package unnamed;

import android.widget.TextView;

import com.deezer.android.ui.activity.LoginPageActivity;
import com.deezer.android.ui.widget.FloatLabelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in and signing up with a phone number and the code the server sends to it,
 * from the welcome screen's forms.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {
    private CatalogServer server;
    private LoginPageActivity page;

    @Before
    public void setUp() throws Exception {
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        server = ServerFixture.start("");
        // setup() takes the activity through create, start and resume, so its first form is
        // attached.
        page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    private AccountFormFragment form() {
        // Advances the main looper two seconds so posted and delayed tasks, such as a fragment
        // swap, run before the current form is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (AccountFormFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void click(int id) {
        // Idling before the click lets the latest form attach; idling after lets the work the
        // click posts finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        page.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static void type(FloatLabelLayout field, String text) {
        // Requests focus before setting the text, as a user's typing would.
        field.getEditText().requestFocus();
        field.getEditText().setText(text);
    }

    /** Types the number, with its country picked, and sends it: the code step shows. */
    private void sendNumber(String country, String number) throws Exception {
        // Waits until the form shows a non-empty country code before opening the picker.
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form().getView().findViewById(R.id.country_code) != null
                        && ((TextView) form().getView().findViewById(R.id.country_code)).length() > 0;
            }
        });
        click(R.id.country);
        // The picker is the dialog fragment added under the tag "choice".
        SingleChoiceAlertDialogFragment picker = (SingleChoiceAlertDialogFragment) page.getSupportFragmentManager().findFragmentByTag("choice");
        android.widget.Adapter countries = ((android.widget.ListView) picker.getDialog().findViewById(android.R.id.list)).getAdapter();
        int position = 0;
        // Walks the adapter until an Avatar built from the country code equals an entry, relying
        // on Avatar equality to match the adapter's items.
        while (!new Avatar(country, null, null).equals(countries.getItem(position))) {
            position++;
        }
        // Selects through the dialog's click callback, as a tap on that row would.
        picker.onClick(picker.getDialog(), position);
        type(form().phoneLayout, number);
        click(R.id.submit);
        // The code field appearing marks the switch to the code step after the number was sent.
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form().getView().findViewById(R.id.layout_code) != null;
            }
        });
        String screen = LaunchTest.describe(page);
        // The screen repeats the number after a + and a prefix, so only the + and the typed digits
        // are checked.
        assertTrue(screen, screen.contains("activation code on this number: +") && screen.contains(number));
    }

    private void sendCode(String code) {
        type((FloatLabelLayout) form().getView().findViewById(R.id.layout_code), code);
        click(R.id.submit);
    }

    @Test
    public void phoneNumberAndTheCodeSentToItSignIn() throws Exception {
        // Opens the login form, then its secondary button, which leads to the phone number form.
        click(R.id.login_button);
        click(R.id.secondary);
        sendNumber("GB", "7700 900123");
        final String code = server.lastTextMessage();

        // A code that cannot match the one sent: 000001 when the server sent 000000, otherwise
        // 000000.
        sendCode(code.equals("000000") ? "000001" : "000000");
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LaunchTest.describe(page).contains("\"Wrong code\"");
            }
        });
        assertFalse(UserSession.isActive(AppConfig.getSession()));

        sendCode(code);
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.isActive(AppConfig.getSession());
            }
        });
        // The GB number belongs to user 2001 in the server's catalog.
        assertEquals("2001", AppConfig.getUserId());
    }

    @Test
    public void phoneSignUpMakesAnAccountForTheNumber() throws Exception {
        click(R.id.signup_button);
        click(R.id.secondary);
        // In sign-up the phone step comes from a fields form, so the current form is cast to it to
        // reach the name and age fields.
        SignupFieldsFragment fields = (SignupFieldsFragment) form();
        type(fields.usernameLayout, "Kim");
        type(fields.ageLayout, "33");
        // Opens the gender choice and picks its first row from the dialog that appears.
        click(R.id.edit_text_gender_input);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        sendNumber("DE", "1512 3456789");
        sendCode(server.lastTextMessage());
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.isActive(AppConfig.getSession());
            }
        });
        // The server makes a new account, id 3001, for the German number.
        assertEquals("3001", AppConfig.getUserId());
    }
}
