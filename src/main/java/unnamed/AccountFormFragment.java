/*
 * Base for a form screen with optional email, password and phone fields. Each field's typed text
 * is stored in the shared formData object: email in formData.name, password in formData.phone and
 * phone in formData.email. Each field is checked on its own Handler, either at once or after a
 * one-second pause, and the result is written to a status field on formData. Error views read
 * these statuses through three ErrorInterface classes, and loginState is then recomputed to style
 * the submit button. A change notified by formData reaches FormHandler on the main looper, whose
 * refreshViews pushes formData back into the views.
 */
package unnamed;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.deezer.android.ui.widget.ErrorFloatLabelLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorAndEyeLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;
import com.deezer.android.ui.widget.FloatLabelLayout;

/**
 * Subclasses supply the title, the button texts, the required-field rules and isFormValid. The
 * host activity must implement FormEventListener, which onAttach checks, and also ToolbarHost.
 */
public abstract class AccountFormFragment extends SocialLoginFragment {
    static final String TAG = AccountFormFragment.class.getCanonicalName();

    @NonNull
    public FormDataObserver dataObserver = new FormDataObserver();
    @NonNull
    private final Handler emailHandler = new Handler();
    @NonNull
    private final Handler passwordHandler = new Handler();
    @NonNull
    private final Handler phoneHandler = new Handler();
    @Nullable
    public UserProfile3 formData;

    /**
     * Set in onAttach and cleared in onDetach, so anything that calls through it must run while
     * the fragment is attached.
     */
    @NonNull
    FormEventListener listener2;
    @Nullable
    protected FloatLabelAndDeleteAndErrorLayout emailLayout;
    @Nullable
    protected FloatLabelAndDeleteAndErrorAndEyeLayout passwordLayout;
    @Nullable
    protected FloatLabelAndDeleteAndErrorLayout phoneLayout;
    @Nullable
    protected TextView submitButton;
    /**
     * Last email value passed to onEmailChanged; the email text watcher resets it to null once the
     * text differs, so the same address can be reported again later.
     */
    String lastEmail;
    /**
     * Last phone text that was validated; the phone text watcher compares against it to decide
     * whether to drop formData.secondaryLabel.
     */
    String lastPhone;


    /**
     * Every message sent here triggers refreshViews on the main looper.
     */
    private FormHandler handler = new FormHandler(this);
    private SignupState emailValidator = new SignupState();
    private NameField passwordValidator = new NameField();
    private BirthdayField phoneValidator = new BirthdayField();
    private ErrorFloatLabelLayout.ErrorInterface emailError;
    private ErrorFloatLabelLayout.ErrorInterface passwordError;

    private ErrorFloatLabelLayout.ErrorInterface phoneError;
    // 1 when the form is valid, 0 otherwise; also used as the submit button background level
    protected int loginState = 0;
    @Nullable
    private TextView infoText;
    @Nullable
    private TextView secondaryButton;

    @Nullable
    private TextView termsText;
    private View loadingView;
    private TextView messageText;

    /**
     * Shows loadingView while formData.hasSubtitle is true, and hides it otherwise or when
     * formData is null. Requires onViewCreated to have run, because loadingView is dereferenced
     * without a check.
     */
    private void updateProgress() {
        Log2.debug();
        if (formData != null && formData.hasSubtitle) {
            Log2.debug();
            if (loadingView.getVisibility() != View.VISIBLE) {
                Log2.debug();
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            hideLoading();
        }
    }

    /**
     * Posted through emailHandler with focused set to true, so any pending email check is dropped
     * and this one runs on the next loop. The layout and data are captured now, but the listener
     * branch re-reads formData, so it does nothing if onDestroy has cleared it.
     */
    private void postEmailUpdate() {
        Log2.debug();
        if (formData == null || emailLayout == null) {
            return;
        }
        final UserProfile3 data = formData;
        final FloatLabelAndDeleteAndErrorLayout layout = emailLayout;
        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // Order matters here. checkEmail sets mailStatus from the text first, and then
                // applyEmailError can overwrite it from a server notice code before the error view
                // reads the status.
                checkEmail();
                applyEmailError();
                boolean visible = false;
                // The error stays hidden while the autocomplete dropdown is open, even when
                // emailError reports an error.
                if (!((AutoCompleteTextView) layout.getEditText()).isPopupShowing() && emailError.hasError()) {
                    visible = true;
                }
                setErrorShown(layout, visible);
                // The listener is told only for a required email that passes the isMailAllowed and
                // label checks. It is told once per distinct value: if lastEmail already equals
                // the text, nothing is sent.
                if (isEmailRequired()
                        && !data.isMailAllowed() && !data.hasPrimaryLabel()) {
                    if (formData != null) {
                        final String email = formData.name;
                        if (!formData.hasPrimaryLabel() && !TextUtils.equals(lastEmail, email)) {
                            String tag = TAG;
                            Log2.debug();
                            lastEmail = email;
                            listener2.onEmailChanged(lastEmail);
                        }
                    }
                }
                onEmailUpdated();
            }
        };

        postRunnable(emailHandler, runnable, true);
    }

    /**
     * Runs only when the email field has lost focus and formData.isMailAllowed() holds. It reports
     * one tracking event chosen by mailStatus: an EMAIL_INVALID error for an empty or malformed
     * address, a field error for one already used, and a plain field event otherwise.
     */
    private void trackEmailFocusLost() {
        if (emailLayout != null && !emailLayout.hasFocus() && formData != null && formData.isMailAllowed()) {
            final SignupState.MailStatus status = formData.mailStatus;
            Log2.debug();
            switch (status) {
                case MAIL_EMPTY:
                case MAIL_MALFORMED:
                    AppComponents.from(getActivity()).getEventTracker().track(
                            new TrackingEvent(TrackingEvent.Action.ERROR, TrackingEvent.Category.b,
                                    getScreenType(), TrackingEvent.Reason.EMAIL_INVALID));
                    return;
                case MAIL_ALREADY_USED:
                    Tracker.trackFieldError(TrackingEvent.Category.b.name(), TrackingEvent.Reason.i.name());
                    return;
                case MAIL_OK:
                case UNKNOWN:
                    Tracker.trackField(TrackingEvent.Category.b.name());
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Runs only when the password field has lost focus and formData.isNameValid() holds. If a
     * password is not required, it sends a plain field event. Otherwise it sends an error event
     * for EMPTY, TOO_SHORT or TOO_LONG in nameStatus; any other status sends nothing.
     */
    private void trackPasswordFocusLost() {
        if (passwordLayout != null && !passwordLayout.hasFocus() && formData != null && formData.isNameValid()) {
            if (!isPasswordRequired()) {
                Tracker.trackField(TrackingEvent.Category.c.name());
                return;
            }
            final int status = formData.nameStatus;
            Log2.debug();
            switch (status) {
                case NameField.NameOption.EMPTY:
                    AppComponents.from(getActivity()).getEventTracker().track(
                            new TrackingEvent(TrackingEvent.Action.ERROR, TrackingEvent.Category.c,
                                    getScreenType(), TrackingEvent.Reason.PASSWORD_EMPTY));
                    return;
                case NameField.NameOption.TOO_SHORT:
                    AppComponents.from(getActivity()).getEventTracker().track(
                            new TrackingEvent(TrackingEvent.Action.ERROR, TrackingEvent.Category.c,
                                    getScreenType(), TrackingEvent.Reason.PASSWORD_TOO_SHORT));
                    return;
                case NameField.NameOption.TOO_LONG:
                    AppComponents.from(getActivity()).getEventTracker().track(
                            new TrackingEvent(TrackingEvent.Action.ERROR, TrackingEvent.Category.c,
                                    getScreenType(), TrackingEvent.Reason.PASSWORD_TOO_LONG));
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Validates the lowercased email text with SignupState.validate and stores the status in
     * mailStatus. The stored text itself is left as typed. Does nothing when formData is null.
     */
    protected final void checkEmail() {
        final UserProfile3 data = formData;
        if (data == null)
            return;

        final String email = data.name.toLowerCase();
        final SignupState.MailStatus result = SignupState.validate(email);
        new StringBuilder("email, checkEmailInternally, check res : ").append(result);
        Log2.debug();
        // on a un résultat
        data.mailStatus = result;
    }

    /**
     * A server notice in primaryLabel overrides the local result: CODE_SECOND forces
     * MAIL_ALREADY_USED and CODE_THIRD forces MAIL_MALFORMED. Any other code leaves mailStatus as
     * checkEmail set it.
     */
    protected final void applyEmailError() {
        if (formData != null && formData.primaryLabel != null) {
            switch (formData.primaryLabel.code) {
                case UserProfile3.Notice.Codes.CODE_SECOND:
                    formData.mailStatus = SignupState.MailStatus.MAIL_ALREADY_USED;
                    break;
                case UserProfile3.Notice.Codes.CODE_THIRD:
                    formData.mailStatus = SignupState.MailStatus.MAIL_MALFORMED;
                    break;
            }
        }
    }

    protected final void onEmailUpdated() {
        updateLoginState();
    }

    protected final void onPasswordUpdated() {
        updateLoginState();
    }

    /**
     * Re-runs the phone check at once, dropping any pending one.
     */
    protected final void retryPhoneCheck() {
        schedulePhoneUpdate(true);
    }

    protected final void onPhoneUpdated() {
        updateLoginState();
    }

    /**
     * Funnel for every field check: each runnable ends here through onEmailUpdated,
     * onPasswordUpdated or onPhoneUpdated. The subclass's isFormValid therefore decides the submit
     * button's look after each change.
     */
    public final void updateLoginState() {
        Log2.verbose();
        if (isFormValid()) {
            loginState = 1;
        } else {
            loginState = 0;
        }
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        new StringBuilder("updateSubmitButton, mLoginState : ").append(loginState);
        Log2.verbose();

        // Skipped when the button is missing or the fragment is detached, because getContext would
        // have no context to read colors from.
        if (submitButton != null && getActivity() != null) {
            // The background drawable's level switches between 0 and 1, so a level-based
            // background shows the two states. Each state also gets its own text color resource.
            submitButton.getBackground().setLevel(loginState);
            if (loginState == 1) {
                submitButton.setTextColor(ContextCompat.getColor(getContext(), 2131558768));
            } else {
                submitButton.setTextColor(ContextCompat.getColor(getContext(), 2131558767));

            }
        }
    }

    public abstract void onFormAction();

    protected abstract void onFormReady();

    public abstract void onFormReset();

    public final void hideLoading() {
        Log2.debug();
        if (loadingView.getVisibility() == View.VISIBLE) {
            Log2.debug();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing focus on each field fires its focus-change listener. That listener posts a fresh
     * check for the field and sends the focus-lost tracking events.
     */
    protected void hideKeyboard() {
        Log2.warn();
        KeyboardUtils.hide(getContext(), getView());
        if (emailLayout != null) {
            emailLayout.clearFocus();
        }
        if (passwordLayout != null) {
            passwordLayout.clearFocus();
        }
        if (phoneLayout != null) {
            phoneLayout.clearFocus();
        }
    }

    public final void dismissInput() {
        hideKeyboard();
        hideLoading();
    }

    public abstract TrackingEvent.Kind getScreenType();

    @NonNull
    protected abstract String getSubmitText();

    /**
     * Must run on the UI thread; FormHandler calls it on the main looper. It copies formData into
     * the views.
     */
    @CallSuper
    @UiThread
    protected void refreshViews() {
        Log2.debug();
        if (infoText != null) {
            final CharSequence subtitle = getSubtitle();
            // An empty subtitle hides infoText entirely rather than showing a blank line.
            if (!TextUtils.isEmpty(subtitle)) {
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(subtitle);
            } else {
                infoText.setVisibility(View.GONE);
                infoText.setText("");
            }
        }
        if (formData == null)
            return;

        // setTextIfChanged returns false when the field already shows the stored value. Only then
        // is a check posted here directly; when the text is replaced, the field's own text watcher
        // handles the new value instead.
        if (emailLayout != null && formData != null)
            if (!setTextIfChanged(emailLayout, formData.name)) {
                postEmailUpdate();
            }
        if (passwordLayout != null && formData != null)
            if (!setTextIfChanged(passwordLayout, formData.phone)) {
                // The password check is posted at once here, not after the one-second delay.
                schedulePasswordUpdate(true);
            }
        if (phoneLayout != null && formData != null)
            if (!setTextIfChanged(phoneLayout, formData.email)) {
                schedulePhoneUpdate(true);
            }
        setMessage(formData.subtitle);
        updateProgress();
    }

    /**
     * Taking focus from touch moves focus to the button, so a field that was being edited gets its
     * focus-lost check. The login state is recomputed before it is read below.
     */
    protected void onSubmitClicked(final View v) {
        Log2.debug();
        v.requestFocusFromTouch();
        hideKeyboard();
        onFormReady();
        updateLoginState();
        if (formData == null)
            return;
        // For an invalid form, the message text depends on hasMissingFields. For example, with an
        // empty required field the mandatory-fields text is shown; with every field filled but one
        // rejected, the check-all-fields text is shown.
        if (loginState == 0) {
            formData.setHasSubtitle(true);
            if (hasMissingFields()) {
                formData.setSubtitle(Strings
                        .get("form.error.mandatoryfields"));
            } else {
                formData.setSubtitle(Strings
                        .get("form.error.checkallfields"));
            }
            setMessage(formData.subtitle);
        } else {
            formData.setHasSubtitle(false);
        }
        updateProgress();
    }

    /**
     * With focused set to false (typing), the password check runs one second after the last
     * keystroke. With true (focus change or refresh), it runs on the next loop. The password value
     * is captured now, so a later keystroke posts its own check.
     */
    protected final void schedulePasswordUpdate(final boolean focused) {
        if (formData == null || passwordLayout == null) {
            return;
        }
        final UserProfile3 data = formData;
        final FloatLabelAndDeleteAndErrorAndEyeLayout layout = passwordLayout;
        final String passwordText = formData.phone;

        Log2.verbose();
        if (isPasswordRequired()) {
            final Runnable runnable = new Runnable() {

                @Override
                public final void run() {
                    String tag = TAG;
                    Log2.verbose();
                    // NameField.validate grades the password text and the result goes into
                    // nameStatus. The error view is shown when data.isNameValid() is true.
                    int result = NameField.validate(passwordText);
                    // on a un résultat
                    if (formData != null) {
                        formData.nameStatus = result;
                    }
                    setErrorShown(layout, data.isNameValid());
                    onPasswordUpdated();
                }
            };
            postRunnable(passwordHandler, runnable, focused);
        } else {
            if (TextUtils.isEmpty(passwordText)) {
                data.nameStatus = NameField.NameOption.EMPTY;
            } else {
                data.nameStatus = NameField.NameOption.OK;
            }

            updateLoginState();
        }

    }

    /**
     * Cancels everything pending on this handler before posting, so at most one check per field is
     * queued. Example: typing three characters within a second posts three delayed runnables, but
     * each post removes the one before, so only the last runs, one second after the third
     * keystroke.
     */
    public static void postRunnable(@NonNull final Handler handler, @NonNull final Runnable runnable, final boolean focused) {
        handler.removeCallbacksAndMessages(null);
        if (focused) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Unlike the password, the phone check is always posted at once. The focused flag only decides
     * whether a validity result may show the error.
     */
    private void schedulePhoneUpdate(final boolean focused) {
        if (formData == null || phoneLayout == null) {
            return;
        }
        final UserProfile3 data = formData;
        final FloatLabelAndDeleteAndErrorLayout layout = phoneLayout;
        final String phoneText = data.email;

        Log2.debug();

        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                final int result;
                // Grading by length: empty text gives EMPTY, one character gives TOO_SHORT, and
                // two or more give OK. For example, "5" gives TOO_SHORT and "55" gives OK.
                if (TextUtils.isEmpty(phoneText)) {
                    result = BirthdayField.BirthdayOption.EMPTY;
                } else if (phoneText.length() >= 2) {
                    result = BirthdayField.BirthdayOption.OK;
                } else if (phoneText.length() < 2) {
                    result = BirthdayField.BirthdayOption.TOO_SHORT;
                } else {
                    result = BirthdayField.BirthdayOption.INVALID;
                }
                // on a un résultat
                if (formData != null) {
                    formData.birthdayStatus = result;
                }
                // While typing, focused is false, so the error shows only when a secondaryLabel is
                // present. A focus change or refresh also lets the validity result show it.
                final boolean birthdayVaild = focused && data.isBirthdayValid();
                setErrorShown(layout, birthdayVaild || data.hasSecondaryLabel());

                // Recording the validated text lets the next keystroke's comparison decide whether
                // the server label is now out of date.
                lastPhone = phoneText;
                onPhoneUpdated();
            }


        };
        postRunnable(phoneHandler, runnable, true);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        // The host activity is cast to ToolbarHost without a check, so a host that lacks it fails
        // here with ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((ToolbarHost) getActivity()).register(this);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A host that is not a FormEventListener fails early with a message naming this class,
        // instead of failing at the first callback.
        try {
            this.listener2 = (FormEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement " + getClass().getName() + ".EventListener");
        }
    }

    @NonNull
    protected CharSequence getSubtitle() {
        return "";
    }

    @NonNull
    protected abstract CharSequence getSecondaryButtonText();

    @CallSuper
    @Override
    public void onClick(final View v) {
        // The parent class gets the click first; this method then handles only the submit,
        // secondary and terms ids and ignores any other view.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                onSubmitClicked(v);
                return;
            case R.id.secondary:
                onSecondaryClicked();
                return;
            case R.id.terms:
                listener2.onTermsClicked();
                return;
            default:
                break;
        }
    }

    protected abstract void onSecondaryClicked();

    @Override
    public void onDestroy() {
        Log2.debug();
        super.onDestroy();
        // The observer is detached before formData is dropped, so later notifyChanged calls on
        // that object no longer reach FormHandler. Every handler is then cleared so no queued
        // refresh or field check runs after destruction.
        if (formData != null) {
            formData.unregisterObserver(dataObserver);
            formData = null;
        }
        handler.removeCallbacksAndMessages(null);
        emailHandler.removeCallbacksAndMessages(null);
        passwordHandler.removeCallbacksAndMessages(null);
        phoneHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener2 = null;
    }

    @Override
    public void onResume() {
        // Recomputes the login state on each resume, after the subclass's onFormReady, so the
        // submit button reflects the current data.
        super.onResume();
        onFormReady();
        updateLoginState();
    }

    @CallSuper
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // The title, loading_anim and message views are used without null checks, so every layout
        // must contain them. The email, password, phone, secondary, terms and submit views are
        // optional.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title))
                .setText(getTitle());
        infoText = (TextView) view.findViewById(R.id.info);
        emailLayout = (FloatLabelAndDeleteAndErrorLayout) view.findViewById(R.id.email);
        if (emailLayout != null) {
            emailLayout.setName("email");
            final CharSequence emailHint = Strings
                    .get("title.login.email");
            emailLayout.getEditText().setHint(emailHint);
            emailLayout.getLabel().setText(emailHint);
            emailError = new EmailErrorHandler();
            emailLayout.setErrorInterface(emailError);
            emailLayout.setOnErrorIconVisibilityListener(new ErrorFloatLabelLayout.OnErrorIconVisibilityListener() {
                @Override
                public final void onErrorIconVisibilityChanged() {
                    String tag = TAG;
                    Log2.debug();
                    // Showing or hiding the error icon also counts as a focus-lost moment for
                    // tracking; the method itself still requires the field to be unfocused.
                    trackEmailFocusLost();
                }
            });

            emailLayout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(final View view, final boolean hasFocus) {
                    String tag = TAG;
                    Log2.debug();
                    // A check is posted on both gaining and losing focus.
                    postEmailUpdate();
                    if (emailLayout != null) {
                        emailLayout.onFocusUpdated(hasFocus);
                    }
                    if (hasFocus) {
                        AppComponents.from(getActivity()).getEventTracker().track(
                                new TrackingEvent(TrackingEvent.Action.FOCUS, TrackingEvent.Category.b,
                                        getScreenType(), null));
                        hideLoading();
                    } else {
                        trackEmailFocusLost();
                        if (!emailLayout.hasFocus() && formData != null && !formData.isMailAllowed()) {
                            Tracker.trackField(TrackingEvent.Category.b.name());
                        }
                    }
                }
            });

            // text change callback
            emailLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(final Editable text) {
                }

                @Override
                public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public final void onTextChanged(final CharSequence text, final int start, final int before,
                                          final int count) {
                    if (formData == null)
                        return;

                    String tag = TAG;
                    new StringBuilder("email, onTextChanged : ").append(text);
                    Log2.debug();

                    formData.name = text.toString();
                    // Once the text differs from the last reported value, the server notice in
                    // primaryLabel no longer applies and is dropped. lastEmail is cleared so the
                    // value can be reported again.
                    if (!TextUtils.equals(text, lastEmail)) {
                        new StringBuilder("!!! reset email tip !!! : ").append(lastEmail);
                        Log2.warn();

                        if (formData != null)
                            formData.primaryLabel = null;
                        lastEmail = null;
                    }
                    if (emailLayout != null) {
                        emailLayout.onTextUpdated();
                    }
                }
            });
        }
        passwordLayout = (FloatLabelAndDeleteAndErrorAndEyeLayout) view.findViewById(R.id.password);
        if (passwordLayout != null) {
            final CharSequence hint = Strings
                    .get("title.login.password");
            passwordLayout.getEditText().setHint(hint);
            passwordLayout.getLabel().setText(hint);
            // Masks the password characters in the field.
            passwordLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            passwordError = new PasswordErrorHandler();
            passwordLayout.setErrorInterface(passwordError);
            passwordLayout.setOnErrorIconVisibilityListener(new ErrorFloatLabelLayout.OnErrorIconVisibilityListener() {
                @Override
                public final void onErrorIconVisibilityChanged() {
                    String tag = TAG;
                    Log2.debug();
                    trackPasswordFocusLost();
                }
            });
            passwordLayout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public final void onFocusChange(final View v, final boolean hasFocus) {
                    String tag = TAG;
                    Log2.debug();
                    schedulePasswordUpdate(true);
                    if (passwordLayout != null) {
                        passwordLayout.onFocusUpdated(hasFocus);
                    }
                    if (hasFocus) {
                        AppComponents.from(getActivity()).getEventTracker().track(
                                new TrackingEvent(TrackingEvent.Action.FOCUS, TrackingEvent.Category.c,
                                        getScreenType(), null));
                        hideLoading();
                    } else {
                        trackPasswordFocusLost();
                        if (!passwordLayout.hasFocus() && formData != null && !formData.isNameValid()) {
                            Tracker.trackField(TrackingEvent.Category.c.name());
                        }
                    }
                }
            });
            passwordLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(final Editable text) {
                }

                @Override
                public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public final void onTextChanged(final CharSequence text, final int start, final int before,
                                          final int count) {
                    if (formData == null)
                        return;

                    // The password is trimmed before storage, so leading or trailing spaces never
                    // reach formData.phone or NameField.validate.
                    final String newPassword = text.toString().trim();
                    String tag = TAG;
                    Log2.debug();

                    formData.phone = newPassword;
                    // Delayed one second while typing; see postRunnable.
                    schedulePasswordUpdate(false);
                    if (passwordLayout != null) {
                        passwordLayout.onTextUpdated();
                    }
                }
            });
        }
        phoneLayout = (FloatLabelAndDeleteAndErrorLayout) view.findViewById(R.id.phone);
        if (phoneLayout != null) {
            phoneLayout.setName("phone");
            final CharSequence hint = Strings
                    .get("settings.user.phonenumber");
            phoneLayout.getEditText().setHint(hint);
            phoneLayout.getLabel().setText(hint);
            phoneError = new PhoneErrorHandler();
            phoneLayout.setErrorInterface(phoneError);
            phoneLayout.setOnErrorIconVisibilityListener(new ErrorFloatLabelLayout.OnErrorIconVisibilityListener() {
                @Override
                public final void onErrorIconVisibilityChanged() {
                    String tag = TAG;
                    Log2.debug();
                }
            });
            phoneLayout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(final View view, final boolean hasFocus) {
                    String tag = TAG;
                    Log2.debug();
                    schedulePhoneUpdate(true);
                    if (phoneLayout != null) {
                        phoneLayout.onFocusUpdated(hasFocus);
                    }
                    if (hasFocus) {
                        AppComponents.from(getActivity()).getEventTracker().track(
                                new TrackingEvent(TrackingEvent.Action.FOCUS, TrackingEvent.Category.h,
                                        getScreenType(), null));
                        hideLoading();
                    } else {
                        // Sends a plain field event only when the phone field has really lost
                        // focus and the phone check did not pass isBirthdayValid().
                        if (phoneLayout != null && !phoneLayout.hasFocus() && formData != null && !formData.isBirthdayValid()) {
                            Tracker.trackField(TrackingEvent.Category.h.name());
                        }
                    }
                }
            });

            phoneLayout.getEditText().setFilters(new InputFilter[] {new InputFilters.EditTextFilter()});
            phoneLayout.getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public final void afterTextChanged(final Editable text) {
                }

                @Override
                public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public final void onTextChanged(final CharSequence text, final int start, final int before,
                                          final int count) {
                    if (formData == null)
                        return;

                    String tag = TAG;
                    new StringBuilder("phone, onTextChanged : ").append(text);
                    Log2.debug();

                    formData.email = text.toString();
                    // Same reset as the email watcher: a phone text different from the last
                    // validated one drops the server label in secondaryLabel. Unlike the email
                    // watcher, a check is then posted on every keystroke.
                    if (!TextUtils.equals(text, lastPhone)) {
                        new StringBuilder("!!! reset phone tip !!! : ").append(lastPhone);
                        Log2.warn();

                        if (formData != null)
                            formData.secondaryLabel = null;
                        lastPhone = null;
                    }

                    schedulePhoneUpdate(false);
                    if (phoneLayout != null) {
                        phoneLayout.onTextUpdated();
                    }
                }
            });
        }
        secondaryButton = (TextView) view.findViewById(R.id.secondary);
        // The secondary button is shown only when the subclass asks for it; otherwise it keeps the
        // visibility set in the layout.
        if (secondaryButton != null && hasSecondaryButton()) {
            secondaryButton.setText(getSecondaryButtonText());
            secondaryButton.setOnClickListener(this);
            secondaryButton.setVisibility(View.VISIBLE);
        }
        termsText = (TextView) view.findViewById(R.id.terms);
        if (termsText != null) {
            termsText.setText(Strings
                    .get("form.label.gcu"));
            termsText.setOnClickListener(this);
        }
        loadingView = view.findViewById(R.id.loading_anim);
        messageText = (TextView) view.findViewById(R.id.message);
        // The loading view starts hidden; updateProgress shows it again when formData.hasSubtitle
        // is set.
        loadingView.setVisibility(View.GONE);
        submitButton = (TextView) view.findViewById(R.id.submit);

        if (submitButton != null) {
            submitButton.setText(getSubmitText());
            submitButton.setOnClickListener(this);
            // Gives the button its initial level and color from loginState before any check has
            // run.
            updateSubmitButton();
        }


    }

    protected abstract boolean hasSecondaryButton();

    protected abstract boolean isEmailRequired();

    protected abstract boolean isPasswordRequired();

    protected abstract boolean hasMissingFields();

    protected abstract boolean isFormValid();

    @NonNull
    protected abstract String getTitle();

    /**
     * The Message content is ignored: every message, whatever its what value, refreshes the views
     * and is reported as handled.
     */
    static final class FormHandler extends MainThreadHandler<AccountFormFragment> {

        public FormHandler(final @NonNull AccountFormFragment instance) {
            super(Looper.getMainLooper(), instance);
        }

        @Override
        public final boolean dispatchMessage(final @NonNull Message msg, final @NonNull AccountFormFragment instance) {
            ((AccountFormFragment) instance).refreshViews();
            return true;
        }
    }

    /**
     * The email error is shown when formData.isMailAllowed() holds or a server notice is present.
     * The notice's own message wins over the local mailStatus text.
     */
    final class EmailErrorHandler implements ErrorFloatLabelLayout.ErrorInterface {
            @Override
            public final boolean hasError() {
                return formData != null
                        && (formData.isMailAllowed() || formData.hasPrimaryLabel());
            }

            @Override
            public final CharSequence getErrorMessage() {
                CharSequence result = "";
                if (formData != null) {
                    if (formData.hasPrimaryLabel()) {
                        result = formData.primaryLabel.message;
                    } else {
                        switch (formData.mailStatus) {
                            case MAIL_EMPTY:
                            case MAIL_MALFORMED:
                                result = Strings
                                        .get("form.error.email.badformat");
                                break;
                            case MAIL_ALREADY_USED:
                                result = Strings
                                        .get("form.error.email.alreadyused");
                                break;
                            default:
                                break;
                        }
                    }

                }
                return result;
            }

            @Override
            public final boolean hasSuggestion() {
                // Offers a suggestion only for a fatal server notice.
                return formData != null && formData.hasPrimaryLabel() && formData.primaryLabel.isFatal();
            }

            @Override
            public final void onErrorIconClicked() {
                String tag = TAG;
                Log2.verbose();
                // Puts the notice's detail into the field, which fires the text watcher, then
                // drops the notice. notifyChanged then leads to refreshViews through dataObserver
                // and FormHandler. The ERROR_CLICK event is tracked even when there was no notice.
                if (formData != null && emailLayout != null) {
                    if (formData.hasPrimaryLabel()) {
                        emailLayout.getEditText().setText(formData.primaryLabel.detail);
                        formData.primaryLabel = null;
                        formData.notifyChanged();
                    }

                }
                AppComponents.from(getActivity()).getEventTracker().track(
                        new TrackingEvent(TrackingEvent.Action.ERROR_CLICK, TrackingEvent.Category.b,
                                getScreenType(), null));
            }
        }

    final class FormDataObserver extends DataSetObserver {

        @Override
        public final void onChanged() {
            // Sends message 0 to FormHandler, so the refresh runs later on the main looper instead
            // of inside the notify call.
            handler.sendEmptyMessage(0);
        }
    }

    final class PasswordErrorHandler implements ErrorFloatLabelLayout.ErrorInterface {
            @Override
            public final boolean hasError() {
                // An empty password never shows this error, whatever nameStatus says.
                return formData != null
                        && formData.isNameValid() && !TextUtils.isEmpty(formData.phone);
            }

            @Override
            public final CharSequence getErrorMessage() {
                CharSequence result = "";
                if (formData != null) {
                    // TOO_SHORT formats its message with the argument 6 and TOO_LONG with 50. Any
                    // other status gives empty text.
                    switch (formData.nameStatus) {
                        case NameField.NameOption.TOO_SHORT:
                            result = Strings
                                    .format("form.error.password.notenoughchars",
                                            new Object[]{6});
                            break;
                        case NameField.NameOption.TOO_LONG:
                            result = Strings
                                    .format("form.error.password.toomuchchars",
                                            new Object[]{50});
                            break;
                        default:
                            break;
                    }

                }
                return result;
            }

            @Override
            public final boolean hasSuggestion() {
                return false;
            }

            @Override
            public final void onErrorIconClicked() {
            }
        }

    final class PhoneErrorHandler implements ErrorFloatLabelLayout.ErrorInterface {
            @Override
            public final boolean hasError() {
                // Shown when the phone check passes isBirthdayValid() or a server label is
                // present. The label's own message takes priority over the incomplete-number text.
                return formData != null
                        && (formData.isBirthdayValid() || formData.hasSecondaryLabel());
            }

            @Override
            public final CharSequence getErrorMessage() {
                CharSequence result = "";
                if (formData != null) {
                    if (formData.hasSecondaryLabel()) {
                        result = formData.secondaryLabel.message;
                    } else {
                        switch (formData.birthdayStatus) {
                            case BirthdayField.BirthdayOption.EMPTY:
                            // EMPTY and TOO_SHORT share the same incomplete-number text.
                            case BirthdayField.BirthdayOption.TOO_SHORT:
                                result = Strings
                                        .get("error.phone.incomplete");
                                break;
                            default:
                                break;
                        }
                    }

                }
                return result;
            }

            @Override
            public final boolean hasSuggestion() {
                return formData != null && formData.hasSecondaryLabel()
                        && formData.secondaryLabel.isFatal();
            }

            @Override
            public final void onErrorIconClicked() {
                String tag = TAG;
                Log2.verbose();
                if (formData != null) {
                    // Dropping the label and notifying refreshes the views through dataObserver.
                    // The field text is left unchanged, unlike the email handler, and ERROR_CLICK
                    // is always tracked.
                    if (formData.hasSecondaryLabel()) {
                        formData.secondaryLabel = null;
                        formData.notifyChanged();
                    }
                }
                AppComponents.from(getActivity()).getEventTracker().track(
                        new TrackingEvent(TrackingEvent.Action.ERROR_CLICK, TrackingEvent.Category.h,
                                getScreenType(), null));
            }
        }

    /**
     * The host activity implements this and is looked up in onAttach. The two default methods let
     * hosts ignore the code flow.
     */
    public interface FormEventListener {
        void onEmailChanged(String mail);

        void onTermsClicked();

        /** The user asks for the code sent to the form's phone number again. */
        default void onCodeResendRequested() {
        }

        /** The user wants to enter another phone number than the one the code went to. */
        default void onPhoneNumberChangeRequested() {
        }
    }

    /** The code sent to the form's phone number is sent again, by the host. */
    final void resendCode() {
        // Throws NullPointerException if called after onDetach has cleared listener2.
        listener2.onCodeResendRequested();
    }

    /** Back to the phone number, which the host lets the user change. */
    final void changePhoneNumber() {
        listener2.onPhoneNumberChangeRequested();
    }

    /**
     * Shows the layout's error when the condition is true and hides it otherwise.
     */
    public static void setErrorShown(@NonNull final ErrorFloatLabelLayout layout, final boolean condition) {
        if (condition) {
            layout.showError();
        } else {
            layout.hideError();
        }
    }

    /**
     * Replaces the text only when it differs and then moves the cursor to the end. Returns whether
     * it changed anything: a field showing "a" with text "a" returns false and is left untouched,
     * while text "ab" returns true.
     */
    public static boolean setTextIfChanged(@NonNull final FloatLabelLayout layout, final CharSequence text) {
        final boolean result = !TextUtils.equals(text, layout.getEditText().getText());
        if (result) {
            layout.getEditText().setText(text);
            Selection.setSelection(layout.getEditText().getText(), layout.getEditText()
                    .length());
        }
        return result;
    }

    /**
     * Writes into the message view found in onViewCreated, so it must not run before the view
     * exists.
     */
    private void setMessage(final CharSequence message) {
        messageText.setText(message);
    }

}
