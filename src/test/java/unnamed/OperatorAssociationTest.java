/*
 * Walks the mobile-operator association screens under Robolectric against a catalog server, then
 * reads back from the server the code it sent and the user it associated. The current step is
 * whichever fragment sits in R.id.content, so every helper looks it up again instead of holding a
 * fragment across steps. The callables from stepIs and messageShown are passed to
 * ServerFixture.await to wait for the next step or for the error message. enter types into a field
 * of the current step and presses that step's next button.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.deezer.android.ui.activity.LoginPageActivity;
import com.deezer.android.ui.activity.TelcoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mobile-operator association: from the welcome screen's operator list through the
 * email or phone step and the operator's code to the success step, with the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorAssociationTest {
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // Config and session token are cleared before the server starts, and no sign-in follows,
        // so each association runs unlogged.
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        server = ServerFixture.start("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The fragment now in the content container; findFragmentById gives null if none is there, and
     * the helpers below would then throw.
     */
    private static Fragment step(TelcoActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Polled by ServerFixture.await until the step shown is of the given fragment class, for
     * example CodeFormFragment after the email is accepted.
     */
    private static Callable<Boolean> stepIs(final TelcoActivity screen, final Class<?> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(step(screen));
            }
        };
    }

    private static Callable<Boolean> messageShown(final TelcoActivity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A refusal counts as shown once input_step_content is visible; message reads its
                // text from input_step_title.
                return step(screen).getView().findViewById(R.id.input_step_content).getVisibility() == View.VISIBLE;
            }
        };
    }

    /**
     * The field id must belong to the step shown now, otherwise findViewById yields null and
     * setText throws.
     */
    private static void enter(TelcoActivity screen, int field, String text) {
        ((EditText) step(screen).getView().findViewById(field)).setText(text);
        // The step is looked up again for the click, so the next button pressed is the one of the
        // step that holds the typed field.
        step(screen).getView().findViewById(R.id.input_step_next).performClick();
    }

    /**
     * Depth-first search for a TextView with exactly this text; it ignores visibility, so a hidden
     * view can match.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the title of the current step, which carries the refusal text once messageShown holds.
     */
    private static String message(TelcoActivity screen) {
        return ((TextView) step(screen).getView().findViewById(R.id.input_step_title)).getText().toString();
    }

    @Test
    public void operatorChosenOnWelcomeConfirmsTheEmailWithItsCode() throws Exception {
        final LoginPageActivity welcome = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LaunchTest.describe(welcome).contains("Blue Mobile customer?");
            }
        });
        ((View) withText(welcome.getWindow().getDecorView(), "Blue Mobile customer?").getParent()).performClick();
        // The operator row's parent is clicked, and the activity it would start is read from the
        // shadow instead of being launched.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TelcoActivity.class.getName(), intent.getComponent().getClassName());

        // Built from that intent, so the operator name the screen holds is the one the welcome
        // screen put into it.
        TelcoActivity screen = Robolectric.buildActivity(TelcoActivity.class, intent).setup().get();
        assertEquals("Blue Premium", screen.item.operatorName);
        // Choosing email swaps the step; idling the main looper runs that fragment change before
        // enter looks up the email field.
        step(screen).getView().findViewById(R.id.fragment_featurette_email_or_phone_picker_button_email).performClick();
        ShadowLooper.idleMainLooper();
        enter(screen, R.id.fragment_featurette_email_form_edittext_email, "kim@example.com");
        ServerFixture.await(stepIs(screen, CodeFormFragment.class));
        assertEquals("You will receive a code by email to validate your subscription.", ((TextView) step(screen).getView()
                .findViewById(R.id.fragment_featurette_email_form_text_title)).getText().toString());

        String code = server.codeSentTo("Blue Mobile", "kim@example.com");
        // Picks a code that surely differs from the one sent: if the sent code is 000000 the test
        // types 111111, otherwise 000000, so this attempt must be refused.
        enter(screen, R.id.fragment_featurette_code_form_edittext_code, code.equals("000000") ? "111111" : "000000");
        ServerFixture.await(messageShown(screen));
        assertEquals("Invalid code", message(screen));

        enter(screen, R.id.fragment_featurette_code_form_edittext_code, code);
        ServerFixture.await(stepIs(screen, AssociationSuccessUnloggedFragment.class));
        // An unlogged association is stored with an empty user id for the email.
        assertEquals("", server.associatedUser("Blue Mobile", "kim@example.com"));
        // The code is used up.
        assertNull(server.codeSentTo("Blue Mobile", "kim@example.com"));
    }

    @Test
    public void aPhoneNumberTheOperatorCantReachIsRefused() throws Exception {
        // Opens the screen directly with the operator's name and offer as extras, without going
        // through the welcome screen.
        Intent intent = new Intent().putExtra(TelcoActivity.EXTRA_OPERATOR_NAME, "Telco One")
                .putExtra(TelcoActivity.EXTRA_OPERATOR_OFFER, "One Music");
        TelcoActivity screen = Robolectric.buildActivity(TelcoActivity.class, intent).setup().get();
        step(screen).getView().findViewById(R.id.fragment_featurette_email_or_phone_picker_button_phone).performClick();
        ShadowLooper.idleMainLooper();
        // This number is refused: the message appears and the phone form stays the current step,
        // as the asserts below check.
        enter(screen, R.id.fragment_featurette_phone_form_edittext_phone, "12 34");
        ServerFixture.await(messageShown(screen));
        assertEquals("Invalid phone number", message(screen));
        assertTrue(step(screen) instanceof PhoneFormFragment);

        // A full international number moves on to the code step, and the server then holds a code
        // for that exact number string.
        enter(screen, R.id.fragment_featurette_phone_form_edittext_phone, "+33 6 12 34 56 78");
        ServerFixture.await(stepIs(screen, CodeFormFragment.class));
        assertTrue(server.codeSentTo("Telco One", "+33 6 12 34 56 78") != null);
    }
}
