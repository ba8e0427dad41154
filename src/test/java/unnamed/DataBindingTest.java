/*
 * Exercises generated data bindings, and one screen built with them, under Robolectric. The
 * re-login test shows a choice fragment in a host activity and catches the options its buttons
 * post on the default event bus. The other tests inflate layouts directly through LayoutBinder and
 * give them models or presenters. After each executePendingBindings they read the bound views,
 * change the observable models, type into inputs and click. Presenters are dynamic proxies that
 * answer getters from name-value pairs and record every other call, so both values and call order
 * can be asserted.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.deezer.android.ui.features.msisdn.view.TextSeparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The data-binding layer: layouts inflated with their bindings, which show their models, follow
 * the models' changes, report typing and clicks, and bind included layouts; and the phone
 * account's re-login choice screen that one of them serves.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /** A screen showing one page. */
    public static class Host extends AppCompatActivity {
        /**
         * Read in onCreate, so set it before each activity is built.
         */
        static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.container);
            setContentView(content);
            // commitNow adds the fragment at once, so its view exists as soon as setup returns.
            getSupportFragmentManager().beginTransaction().add(R.id.container, next).commitNow();
        }
    }

    /** Records the re-login choices posted on the event bus. */
    public static class Choices {
        /**
         * Keys are stored in arrival order, which here is click order.
         */
        final List<String> keys = new ArrayList<>();

        @Subscribe
        public void onChoice(RelogOption option) {
            keys.add(option.key);
        }
    }

    /** Implements a presenter contract by name: getters answer from the map, calls are recorded. */
    @SuppressWarnings("unchecked")
    static <T> T presenter(Class<T> type, final List<String> calls, final Object... answers) {
        // The handler picks each result by method name alone, so overloads of one name share one
        // answer.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Object methods are answered directly: equals by identity, hashCode by identity hash,
            // toString by the interface's simple name, and none of them is recorded.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            // answers holds pairs, a method name at each even index and its value right after it;
            // the first match wins, so "getEmail", email makes getEmail return email.
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) {
                    return answers[i + 1];
                }
            }
            // Anything unanswered is recorded as its name plus its first argument, if any, such as
            // "onNext 27"; boolean methods then return false, others null.
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    /**
     * Depth-first walk that adds a view before its children, so list indices follow layout order;
     * subclasses of type match too.
     */
    static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    static <T extends ViewDataBinding> T inflate(int layout) {
        // Inflated with no parent, from the application context, as whatever binding LayoutBinder
        // returns for that layout.
        return LayoutBinder.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null);
    }

    @Test
    public void relogChoiceScreenOffersTheFlowsOptions() throws Exception {
        ReloginFlow flow = new ReloginFlow(new JSONObject("{\"RELOG_FLOW\":[\"msisdn\",\"email\"]}"));
        Host.next = ConfigurationFragment.newInstance(flow);
        Host host = Robolectric.setupActivity(Host.class);
        // Runs work still posted on the main looper so the fragment's views are filled before they
        // are read.
        ShadowLooper.idleMainLooper();
        View page = Host.next.getView();

        // By tree order, index 0 is the message and the last TextView is the logout link.
        List<TextView> texts = views(page, TextView.class, new ArrayList<TextView>());
        assertEquals(Strings.get("telcoasso.renewassociation.message"), texts.get(0).getText().toString());
        List<Button> buttons = views(page, Button.class, new ArrayList<Button>());
        assertEquals(Strings.get("telcoasso.withphone.uppercase"), buttons.get(0).getText().toString());
        assertEquals(Strings.get("telcoasso.withemailsocial.uppercase"), buttons.get(1).getText().toString());
        assertEquals(View.VISIBLE, buttons.get(1).getVisibility());
        TextSeparator or = views(page, TextSeparator.class, new ArrayList<TextSeparator>()).get(0);
        assertEquals(Strings.get("form.choice.or"), or.getText().toString());
        TextView logout = texts.get(texts.size() - 1);
        assertEquals(ReloginFlow.LOGOUT.label, logout.getText().toString());

        Choices choices = new Choices();
        // Registered in try/finally so the default bus, shared across the run, does not keep this
        // subscriber after the test.
        EventBus.getDefault().register(choices);
        try {
            buttons.get(1).performClick();
            buttons.get(0).performClick();
            logout.performClick();
        } finally {
            EventBus.getDefault().unregister(choices);
        }
        // The clicks went second button, first button, logout, and the keys follow that order.
        assertEquals("[email, msisdn, logout]", choices.keys.toString());
        host.finish();

        // A flow with one way to log in hides the second button.
        Host.next = ConfigurationFragment.newInstance(new ReloginFlow(new JSONObject("{\"RELOG_FLOW\":[\"msisdn\",\"sms\"]}")));
        Robolectric.setupActivity(Host.class);
        ShadowLooper.idleMainLooper();
        // Host.next now holds the second fragment, so its view is the one searched.
        buttons = views(Host.next.getView(), Button.class, new ArrayList<Button>());
        assertEquals(View.VISIBLE, buttons.get(0).getVisibility());
        assertEquals(View.GONE, buttons.get(1).getVisibility());
    }

    @Test
    public void bindingsShowTheirModelAndFollowItsChanges() {
        // An error brick: what the model leaves unset is hidden.
        BrickErrorBinding brick = inflate(R.layout.brick__error);
        // The id given here is what retryAction receives on a retry click, as the "[brick-7]"
        // check shows.
        BrickErrorModel error = new BrickErrorModel("brick-7");
        error.titleText = "No connection";
        error.retryText = "Retry";
        final List<String> retried = new ArrayList<>();
        // retried::add collects each value retryAction is called with.
        error.retryAction = retried::add;
        brick.setViewModel(error);
        // Bindings apply lazily, and this call applies them now so the views can be read.
        brick.executePendingBindings();
        assertEquals("No connection", brick.mboundView3.getText().toString());
        assertEquals(View.GONE, brick.mboundView4.getVisibility());
        assertEquals(View.GONE, brick.mboundView1.getVisibility());
        // The retry button shows because retryText is set.
        assertEquals(View.VISIBLE, brick.retryButton.getVisibility());

        // The binding observes its model: a change shows on the next pass, without a new setter call.
        error.messageText = "Check your network";
        error.retryText = null;
        // notifyChange only marks the binding dirty; the views change on the next
        // executePendingBindings, and hasPendingBindings confirms the mark first.
        error.notifyChange();
        assertTrue(brick.hasPendingBindings());
        brick.executePendingBindings();
        assertEquals("Check your network", brick.mboundView4.getText().toString());
        assertEquals(View.VISIBLE, brick.mboundView4.getVisibility());
        // Clearing retryText hides the retry button, yet performClick below still reaches
        // retryAction with the brick id.
        assertEquals(View.GONE, brick.retryButton.getVisibility());
        brick.retryButton.performClick();
        assertEquals("[brick-7]", retried.toString());

        // A binding on the minified runtime names: the dialog's title shows only when asked for.
        EndOfTrialDialogBinding dialog = inflate(R.layout.dialog_fragment_end_of_trial);
        EndOfTrialModel trial = new EndOfTrialModel();
        trial.title = "Your trial has ended";
        trial.primaryButtonText = "Subscribe";
        dialog.setModel(trial);
        dialog.executePendingBindings();
        // titleVisible was left at its default, so the title stays hidden even though its text is
        // set.
        assertEquals(View.GONE, dialog.titleView.getVisibility());
        assertEquals("Subscribe", dialog.primaryButton.getText().toString());
        trial.titleVisible = true;
        trial.notifyChange();
        dialog.executePendingBindings();
        assertEquals(View.VISIBLE, dialog.titleView.getVisibility());
        assertEquals("Your trial has ended", dialog.titleView.getText().toString());
        final List<String> clicks = new ArrayList<>();
        // Clicked before any handler is set; the final list holds only one secondary entry, so
        // this click recorded nothing.
        dialog.secondaryButton.performClick();
        dialog.setHandler(new EndOfTrialHandler() {
            @Override
            public void onPrimaryButtonClick() {
                clicks.add("primary");
            }

            @Override
            public void onSecondaryButtonClick() {
                clicks.add("secondary");
            }
        });
        dialog.secondaryButton.performClick();
        dialog.primaryButton.performClick();
        assertEquals("a click before the handler is set goes nowhere", "[secondary, primary]", clicks.toString());

        // Layouts without a binding come back with their views only; a binding refuses another layout's views.
        ViewDataBinding plain = inflate(R.layout.loader_frame);
        // A layout with no generated binding still returns a generic LayoutBinder.Binding, which
        // has no pending work.
        assertTrue(plain instanceof LayoutBinder.Binding);
        assertFalse(plain.hasPendingBindings());
        try {
            // Binding SimpleTextBinding to the loader frame's root throws, with a message starting
            // "view tag isn't correct".
            SimpleTextBinding.bind(plain.root, null);
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("view tag isn't correct"));
        }
    }

    @Test
    public void formBindingsReportTypingAndGateTheSubmit() {
        // The add-credentials form (settings theme) over the login presenter's models.
        List<String> calls = new ArrayList<>();
        StringParcel email = new StringParcel();
        ToggleState valid = new ToggleState(false);
        IntValueModel state = new IntValueModel(0);
        // Getters answer with the observable models built above, so the test drives the form by
        // changing them; all other presenter calls land in calls.
        LoginContract.LoginPresenter login = presenter(LoginContract.LoginPresenter.class, calls,
                "getEmail", email, "getPassword", new StringParcel(), "getConfirmPassword", new StringParcel(),
                "getToggleState", valid, "getViewState", state);
        FragmentMsisdnSettingsAddCredentialsBinding form = inflate(R.layout.fragment_msisdn_settings_add_credentials);
        form.setPresenter(login);
        form.executePendingBindings();
        assertEquals(Strings.get("action.submit"), form.submitButton.getText().toString());
        assertEquals(Strings.get("title.youremailaddress"), form.emailInput.getHint().toString());
        // valid starts false, so submit starts disabled.
        assertFalse(form.submitButton.isEnabled());

        form.emailInput.setText("Ann@example.com");
        // Typing writes through to the email model: the binding is two-way.
        assertEquals("Ann@example.com", email.getText());
        // A change of letter case only is not a change of the address.
        form.emailInput.setText("ann@example.com");
        // The new text differs from the stored one only in letter case, so the model keeps the
        // first text.
        assertEquals("Ann@example.com", email.getText());

        valid.setEnabled(true);
        form.executePendingBindings();
        assertTrue(form.submitButton.isEnabled());
        // State 4 (a request running) holds the submit back.
        state.setValue(4);
        form.executePendingBindings();
        assertFalse(form.submitButton.isEnabled());
        // performClick calls the listener even while the button is disabled, so onSubmitClick is
        // still recorded.
        form.submitButton.performClick();
        form.cancelButton.performClick();
        assertEquals("[onSubmitClick, onCancelClick]", calls.toString());

        // The phone number form (relog theme): the country's dialling code and name, typing handed on.
        calls.clear();
        ObservableValue<Avatar> country = new ObservableValue<>(new Avatar("FR", "France", "+33"));
        NewPhoneNumberContract.Presenter phone = presenter(NewPhoneNumberContract.Presenter.class, calls,
                "getErrorHandler", new ToggleState(true), "getCountries", country, "getCountryPicker", new IntValueModel(0));
        FragmentMsisdnRelogPhoneBinding phoneForm = inflate(R.layout.fragment_msisdn_relog_phone);
        phoneForm.setPresenter(phone);
        phoneForm.executePendingBindings();
        List<TextView> texts = views(phoneForm.root, TextView.class, new ArrayList<TextView>());
        // The dialling code and country name sit at indices 2 and 3 by tree order, and a reordered
        // layout would shift them.
        assertEquals("+33", texts.get(2).getText().toString());
        assertEquals("France", texts.get(3).getText().toString());
        country.setValue(new Avatar("BE", "Belgique", "+32"));
        phoneForm.executePendingBindings();
        assertEquals("+32", texts.get(2).getText().toString());
        EditText number = phoneForm.phoneNumberInput;
        number.setText("0612 34-56x");
        // Example: "0612 34-56x" reaches the presenter as "0612 3456", with the dash and the x
        // dropped, and the whole setText records one call.
        assertEquals("only digits, + and spaces are kept", "[onPhoneNumberChanged 0612 3456]", calls.toString());
        texts.get(2).performClick();
        // Index 1, because the typing call sits at index 0.
        assertEquals("onStartFlow", calls.get(1));
    }

    @Test
    public void includedLayoutsGetTheirOwnBindings() {
        // The pick-artists step includes the pick-artists block, which merges the stack of artists in.
        FragmentOnboardingArtistsBinding step = inflate(R.layout.fragment_onboarding_artists);
        // The include gives the outer binding a field typed by a shared base class, and the
        // concrete class depends on the layout variant in use.
        OnboardingPickArtistsBaseBinding block = step.onboardingBlock;
        assertTrue(block instanceof OnboardingPickArtistsBinding);
        ArtistItem artists = new ArtistItem();
        artists.id = "27";
        artists.title = "Daft Punk";
        artists.buttonText = "Continue";
        // The item and handler set on the outer binding reach the included block and its nested
        // stack binding.
        step.setArtistItem(artists);
        final List<String> calls = new ArrayList<>();
        // A proxy with no answers, so every handler call is recorded.
        step.setArtistsHandler(presenter(ArtistsHandler.class, calls));
        step.executePendingBindings();
        assertEquals("Daft Punk", block.stackBinding.title.getText().toString());
        // buttonVisible is still false here, so the swipe button is invisible rather than gone.
        assertEquals(View.INVISIBLE, block.swipeButton.getVisibility());

        artists.buttonVisible = true;
        artists.buttonEnabled = true;
        artists.notifyChange();
        step.executePendingBindings();
        assertEquals(View.VISIBLE, block.swipeButton.getVisibility());
        assertEquals("Continue", block.swipeButton.getText().toString());
        block.stackBinding.nextButton.performClick();
        block.swipeButton.performClick();
        // onNext gets an argument printing as 27, matching the item's id, while onSwipeButtonClick
        // takes none.
        assertEquals("[onNext 27, onSwipeButtonClick]", calls.toString());

        // In landscape the block is the other variant; the button and the swipe hint take turns.
        RuntimeEnvironment.setQualifiers("+land");
        step = inflate(R.layout.fragment_onboarding_artists);
        block = step.onboardingBlock;
        assertTrue(block instanceof OnboardingPickArtistsBinding2);
        step.setArtistItem(artists);
        step.executePendingBindings();
        // In this variant, with buttonVisible true, the swipe button shows and the swipe hint
        // turns invisible.
        assertEquals(View.VISIBLE, block.swipeButton.getVisibility());
        assertEquals(View.INVISIBLE, block.swipeText.getVisibility());
    }
}
