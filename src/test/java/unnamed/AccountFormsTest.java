/*
 * Robolectric tests drive the login and sign-up fragments inside a minimal host activity. The
 * helpers stand in for user actions: type, submit, and let time pass. Each action is followed by
 * reading the labels, the field errors and the submit button's drawable level, and by checking
 * which listener callbacks the host recorded. The form itself writes into the host's formData, and
 * the host turns each callback into a string, so every test checks the callbacks in order through
 * calls.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.deezer.android.ui.widget.ErrorFloatLabelLayout;
import com.deezer.android.ui.widget.FloatLabelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The email login form and the email sign-up form in a screen: field checks, the error
 * beside each field, the submit state, and the submit reaching the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFormsTest {

    /** A screen showing one account form; it records what the form tells it. */
    public static class Host extends ToolbarHost implements AbstractLoginFragment.LoginListener,
            SignupFieldsFragment.SignupFieldsListener, SocialLoginFragment.SocialLoginListener {
        /**
         * The fragment must be set before the activity is built, because onCreate adds it. show()
         * sets it first.
         */
        static Fragment next;
        /**
         * Each listener callback appends a line here, in order. Tests compare the whole list as a
         * string.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so form.getView() is ready as soon as
            // setup() returns.
            getSupportFragmentManager().beginTransaction().add(R.id.content, next).commitNow();
        }

        @Override
        public void onWelcomeBack() {
            calls.add("login " + formData.name + " " + formData.phone);
        }

        @Override
        public void onSubmitted() {
            calls.add("signup " + formData.name + " " + formData.phone + " " + formData.lastName + " "
                    + formData.id + " " + formData.gender.getCode());
        }

        @Override
        public void onEmailChanged(String mail) {
            calls.add("email " + mail);
        }

        @Override
        public boolean canLogin() {
            return false;
        }

        @NonNull
        @Override
        public CharSequence getMessage() {
            return "";
        }

        @Override
        public void onScreenShown() {
            // The login form's forgot-password link ends up here, which lets the test see the tap
            // as the entry "forgot password".
            calls.add("forgot password");
        }

        @Override
        public void onScreenHidden() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public boolean shouldShowSecondary() {
            return false;
        }

        @NonNull
        @Override
        public CharSequence getSecondaryText() {
            return "";
        }

        @Override
        public void onFormActionRequested() {
        }

        @Override
        public void onFormResetRequested() {
        }

        @Override
        public void onSecondaryRequested() {
        }

        @Override
        public void onTermsClicked() {
        }

        @Override
        public void onFacebookClicked() {
        }

        @Override
        public void onGooglePlusClicked() {
        }
    }

    private static Host show(Fragment form) {
        Host.next = form;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** Types into the field as the user does: focus in, type; the next field's focus ends it. */
    private static void type(FloatLabelLayout field, String text) {
        // Focus moves to this field before the text is set. The next call to type() takes focus
        // away again, and leaving a field is what lets its check run.
        EditText editText = field.getEditText();
        editText.requestFocus();
        editText.setText(text);
    }

    /** Lets the field checks run, including the ones that wait for typing to pause. */
    private static void settle() {
        // Two seconds of main-looper time is enough for the checks that are posted with a delay to
        // fire.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The error shown beside the field, or null when none shows. */
    private static String error(ErrorFloatLabelLayout field) {
        TextView error = (TextView) field.findViewById(R.id.float_label_error);
        // An error view that is hidden counts as no error, even if it still holds old text.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    private static void submit(View root) {
        root.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int submitLevel(View root) {
        Drawable background = root.findViewById(R.id.submit).getBackground();
        // Tests read level 0 while the fields are not yet acceptable and level 1 once they are.
        return background.getLevel();
    }

    @Test
    public void logInWithEmailAndPassword() {
        SignInFragment form = new SignInFragment();
        Host host = show(form);
        View root = form.getView();
        assertEquals("Welcome back!", text(root, R.id.title));
        assertEquals("Log in", text(root, R.id.submit));
        // Level 0 at first: nothing has been typed yet.
        assertEquals(0, submitLevel(root));

        // Nothing typed: all fields are missing, and the screen hears nothing.
        submit(root);
        assertEquals("All fields are mandatory.", text(root, R.id.message));
        assertTrue(host.calls.isEmpty());

        // A malformed address shows its error beside the field once the user leaves it.
        type(form.emailLayout, "user@");
        // Typing the password moves focus off the email field, which triggers the email check.
        type(form.passwordLayout, "secret1");
        settle();
        assertEquals("The format of your email address is not valid.", error(form.emailLayout));
        submit(root);
        assertEquals("Please check all fields.", text(root, R.id.message));
        assertTrue(host.calls.isEmpty());

        type(form.emailLayout, "user@example.com");
        type(form.passwordLayout, "secret1");
        settle();
        assertNull(error(form.emailLayout));
        // Both fields now pass, so the submit background switches to level 1.
        assertEquals(1, submitLevel(root));
        submit(root);
        assertEquals(View.GONE, root.findViewById(R.id.loading_anim).getVisibility());
        assertEquals("[login user@example.com secret1]", host.calls.toString());

        // The keyboard's "done" on the password submits the same way.
        form.passwordLayout.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals(2, host.calls.size());
        root.findViewById(R.id.forgot_password).performClick();
        // The third entry, at index 2, comes from onScreenShown.
        assertEquals("forgot password", host.calls.get(2));
    }

    @Test
    public void signUpWithEmail() {
        SignUpFragment form = new SignUpFragment();
        Host host = show(form);
        View root = form.getView();
        assertEquals("Hello! Sign up:", text(root, R.id.title));
        assertEquals("Sign up", text(root, R.id.submit));

        type(form.emailLayout, "new@example.com");
        type(form.passwordLayout, "abc");
        type(form.usernameLayout, " a ");
        // The age field caps the number at 99 as it is typed. The sign-up entry later shows 99.
        type(form.ageLayout, "150");
        // An age above 99 shows as 99 and counts as 99.
        assertEquals("99", form.ageLayout.getEditText().getText().toString());
        root.findViewById(R.id.edit_text_gender_input).performClick();
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the first item of the gender list picks Female, whose code becomes F in the
        // sign-up entry.
        genders.getListView().performItemClick(null, 0, 0);
        assertEquals("Female", text(root, R.id.edit_text_gender_input));
        settle();

        assertEquals("Your password must contain at least 6 characters.", error(form.passwordLayout));
        assertEquals("Your username must contain at least 2 characters.", error(form.usernameLayout));
        // A password of three characters and a username of one character after trimming fail their
        // checks, so the level stays 0.
        assertEquals(0, submitLevel(root));
        submit(root);
        assertEquals("Please check all fields.", text(root, R.id.message));
        // The email is required here: the screen hears of the address once it is checked.
        assertEquals("[email new@example.com]", host.calls.toString());

        type(form.passwordLayout, "secret12");
        type(form.usernameLayout, "newuser");
        // Focusing the age field ends the username edit, so the username check runs.
        form.ageLayout.getEditText().requestFocus();
        settle();
        assertNull(error(form.passwordLayout));
        assertNull(error(form.usernameLayout));
        submit(root);
        assertEquals("[email new@example.com, signup new@example.com secret12 newuser 99 F]",
                host.calls.toString());
        // Picking an item closed the gender dialog.
        assertFalse(genders.isShowing());
    }

    @Test
    public void serverNoticeOnTheEmailShowsBesideItAndItsSuggestionApplies() {
        SignInFragment form = new SignInFragment();
        Host host = show(form);
        type(form.emailLayout, "user@gmial.com");
        settle();
        // The address is well formed, so no format error shows. Only a server notice can flag it.
        assertNull(error(form.emailLayout));

        // The server suggests another address: its message shows, and tapping the icon applies it.
        host.formData.primaryLabel = new UserProfile3.Notice(UserProfile3.Notice.Codes.CODE_FIRST,
                "Did you mean user@gmail.com?", "user@gmail.com");
        // notifyChanged makes the form read primaryLabel again.
        host.formData.notifyChanged();
        settle();
        assertEquals("Did you mean user@gmail.com?", error(form.emailLayout));
        View icon = form.emailLayout.findViewById(R.id.float_label_error_icon);
        // The icon is activated only when the notice carries a suggestion that can be applied.
        assertTrue(icon.isActivated());
        icon.performClick();
        settle();
        assertEquals("user@gmail.com", form.emailLayout.getEditText().getText().toString());
        assertNull(error(form.emailLayout));

        // An address already used is an error of the field, whatever its format.
        host.formData.primaryLabel = new UserProfile3.Notice(UserProfile3.Notice.Codes.CODE_SECOND,
                "", null);
        // checkEmail computes the mail status from the current notice, and applyEmailError then
        // shows it. The status is read after both have run.
        form.checkEmail();
        form.applyEmailError();
        assertEquals(SignupState.MailStatus.MAIL_ALREADY_USED, host.formData.mailStatus);
    }

    @Test
    public void fieldRules() {
        assertEquals(SignupState.MailStatus.MAIL_EMPTY, SignupState.validate(""));
        // An address with no dot after the @ counts as malformed.
        assertEquals(SignupState.MailStatus.MAIL_MALFORMED, SignupState.validate("user@host"));
        assertEquals(SignupState.MailStatus.MAIL_OK, SignupState.validate("user@host.com"));

        String fifty = "12345678901234567890123456789012345678901234567890";
        assertEquals(NameField.NameOption.EMPTY, NameField.validate(""));
        // Values of 6 to 50 characters pass. Here 5 is too short and 51 is too long.
        assertEquals(NameField.NameOption.TOO_SHORT, NameField.validate("12345"));
        assertEquals(NameField.NameOption.OK, NameField.validate("123456"));
        assertEquals(NameField.NameOption.OK, NameField.validate(fifty));
        assertEquals(NameField.NameOption.TOO_LONG, NameField.validate(fifty + "1"));

        assertEquals(CountryField.CountryOption.EMPTY, CountryField.getStatus("  "));
        // Surrounding spaces are not counted: blank input is empty, and " a " is one character,
        // too short. The rule is at least 2 characters and at most 50.
        assertEquals(CountryField.CountryOption.TOO_SHORT, CountryField.getStatus(" a "));
        assertEquals(CountryField.CountryOption.OK, CountryField.getStatus("ab"));
        assertEquals(CountryField.CountryOption.OK, CountryField.getStatus(fifty));
        assertEquals(CountryField.CountryOption.TOO_LONG, CountryField.getStatus(fifty + "1"));

        // Not checked yet and fine are the statuses without an error.
        UserProfile3 data = new UserProfile3();
        assertFalse(data.isMailAllowed() || data.isNameValid() || data.isCountryValid());
        data.nameStatus = NameField.validate("12345");
        data.countryStatus = CountryField.getStatus("ab");
        assertTrue(data.isNameValid());
        assertFalse(data.isCountryValid());
    }
}
