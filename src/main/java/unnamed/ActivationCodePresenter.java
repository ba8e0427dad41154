/*
 * Drives the activation-code step of an account form: it binds the code field and the resend and
 * change-number buttons, copies typed text into the fragment's form data, and validates it. Each
 * text change stores the text in formData.country and calls validateCode. validateCode posts a
 * task to the main-thread handler; the task maps the text length to a CivilityOption status,
 * updates the error display and asks the fragment to update its login state. CodeErrorInterface
 * answers the layout's error queries from the same form data. bind must come before refresh, and
 * unbind removes pending tasks and drops the fragment, so it has to be the last call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.deezer.android.ui.widget.ErrorFloatLabelLayout;

public class ActivationCodePresenter implements View.OnClickListener, FormFieldView {
    static final String TAG = ActivationCodePresenter.class.getCanonicalName();
    /**
     * Handler to execute runnables on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null when the bound view has no R.id.layout_code; every use in this class checks for that
     * first.
     */
    @Nullable
    ErrorFloatLabelLayout codeLayout;
    @NonNull
    AccountFormFragment fragment;
    /**
     * Code applied by the last validation task; onTextChanged compares new text with it to decide
     * whether the tertiary label is stale.
     */
    String code;
    /**
     * Text key displayed to the user when a code is send.
     */
    private String messageKey = "message.sms.received.on.phonenumberparam";

    /**
     * The validator for the code field.
     */
    private CivilityField codeValidator;

    /**
     * Assigned only in bind, when the code layout exists; the validation task reads it only after
     * checking codeLayout.
     */
    private ErrorFloatLabelLayout.ErrorInterface errorInterface;

    /**
     * Action button that sends the code again.
     */
    @Nullable
    private TextView resendView;

    /**
     * Action button that move out of the activation code flow.
     */
    @Nullable
    private TextView changeNumberView;

    /**
     * Builds a new presenter, based on it's fragment. The fragment data will be processed when the presenter is bound.
     * @param fragment the fragment to work on.
     */
    public ActivationCodePresenter(@NonNull AccountFormFragment fragment) {
        this.fragment = fragment;
        this.codeValidator = new CivilityField();
    }

    /**
     * Util to validate the code and updates the status in the formdata.
     */
    private void validateCode(final boolean showError) {
        // Returns without posting anything when the fragment has no form data.
        UserProfile3 userProfile3 = this.fragment.formData;
        if (userProfile3 == null) {
            return;
        }
        // Captured now, so the posted task validates the value as it was at call time, not as it
        // is when the task runs.
        final String code = userProfile3.country;
        Log2.debug();
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                int i;
                CharSequence charSequence = code;
                // Worked cases: "" gives EMPTY, "12" gives VALID, and seven characters give
                // TOO_LONG.
                if (TextUtils.isEmpty(charSequence)) {
                    i = CivilityField.CivilityOption.EMPTY;
                } else if (charSequence.length() <= 0 || charSequence.length() > 6) {
                    // Empty text was handled above, so in practice only a length above 6 reaches
                    // this branch, which yields TOO_LONG.
                    i = charSequence.length() > 0 ? charSequence.length() > 6 ? CivilityField.CivilityOption.TOO_LONG : CivilityField.CivilityOption.INVALID : CivilityField.CivilityOption.INCOMPLETE;
                } else {
                    // Any length from 1 to 6 characters counts as VALID; the content itself is not
                    // checked.
                    i = CivilityField.CivilityOption.VALID;
                }
                // Read again because the form data may have been replaced or cleared between
                // posting and running.
                UserProfile3 userProfile3 = ActivationCodePresenter.this.fragment.formData;
                if (userProfile3 != null) {
                    userProfile3.civilityStatus = i;
                }
                if (ActivationCodePresenter.this.codeLayout != null) {
                    ErrorFloatLabelLayout errorFloatLabelLayout = ActivationCodePresenter.this.codeLayout;
                    // The error shows only when the caller asked for it and the error interface
                    // agrees. Focus changes, refresh and revalidate pass true; typing passes
                    // false.
                    AccountFormFragment.setErrorShown(errorFloatLabelLayout, showError && ActivationCodePresenter.this.errorInterface.shouldShowError());
                }
                ActivationCodePresenter.this.code = code;
                // Lets the fragment recompute the form's overall state now that the status has
                // changed.
                ActivationCodePresenter.this.fragment.updateLoginState();
            }
        };
        Handler handler = this.handler;
        // Posting through the shared handler lets unbind cancel any validation task that has not
        // run yet.
        AccountFormFragment.postRunnable(handler, task, true);
    }

    /**
     * Util to refresh resend button's display and state.
     */
    private void updateResendButton() {
        if (this.resendView != null) {
            // Label text and click listener are applied again on each call, so refresh keeps the
            // button in a known state.
            this.resendView.setText(Strings.get("action.code.notreceived"));
            this.resendView.setOnClickListener(this);
            UserProfile3 userProfile3 = this.fragment.formData;
            if (userProfile3 != null) {
                // Enabled from the subscribed flag. Without form data the enabled state is left as
                // it was.
                this.resendView.setEnabled(userProfile3.subscribed);
            }
        }
    }

    /**
     * {@inheritDoc} Cleans up the fragment, that will enable it to be GC.
     */
    @Override
    @UiThread
    public final void unbind() {
        // Clears queued validation tasks before the fragment reference is dropped, because those
        // tasks dereference the fragment.
        this.handler.removeCallbacksAndMessages(null);
        this.fragment = null;
    }

    /**
     * {@inheritDoc}. The view will not be active until a call to {@link #refresh()} is made.
     */
    @Override
    @UiThread
    public final void bind(View view) {
        // Field setup happens only if the layout exists. The resend and change-number buttons
        // below are looked up either way.
        this.codeLayout = (ErrorFloatLabelLayout)view.findViewById(R.id.layout_code);
        if (this.codeLayout != null) {
            CharSequence placeholder = Strings.get("telco.placeholder.code");
            EditText editText = this.codeLayout.getEditText();
            editText.setHint(placeholder);
            // The same localized string serves as both the hint and the floating label.
            this.codeLayout.getLabel().setText(placeholder);
            // Installed before the listeners because the validation task consults it when deciding
            // to show an error.
            this.errorInterface = new CodeErrorInterface();
            ErrorFloatLabelLayout errorFloatLabelLayout = this.codeLayout;
            ErrorFloatLabelLayout.ErrorInterface errorInterface = this.errorInterface;
            errorFloatLabelLayout.setErrorInterface(errorInterface);
            errorFloatLabelLayout = this.codeLayout;
            ErrorFloatLabelLayout.OnErrorIconVisibilityListener iconListener = new ErrorFloatLabelLayout.OnErrorIconVisibilityListener() {
                public final void onVisibilityChanged() {
                    String tag = TAG;
                    Log2.debug();
                }
            };
            errorFloatLabelLayout.setOnErrorIconVisibilityListener(iconListener);
            editText = this.codeLayout.getEditText();
            View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
                public final void onFocusChange(View v, boolean hasFocus) {
                    String tag = TAG;
                    Log2.debug();
                    // Validation with errors shown runs on both gaining and losing focus, before
                    // the branch below.
                    ActivationCodePresenter.this.validateCode(true);
                    if (ActivationCodePresenter.this.codeLayout != null) {
                        ErrorFloatLabelLayout layout = ActivationCodePresenter.this.codeLayout;
                        layout.setFocusState(hasFocus);
                    }
                    String name;
                    // Gaining focus records a FOCUS tracking event, hides the fragment's loading
                    // state and ends here.
                    if (hasFocus) {
                        AppComponents.from(ActivationCodePresenter.this.fragment.getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.Action.FOCUS, TrackingEvent.Category.j, ActivationCodePresenter.this.fragment.getScreenType(), null));
                        ActivationCodePresenter.this.fragment.hideLoading();
                        return;
                    } else if (ActivationCodePresenter.this.codeLayout != null) {
                        ErrorFloatLabelLayout layout = ActivationCodePresenter.this.codeLayout;
                        // The field is tracked only when focus is lost and the layout itself no
                        // longer holds focus.
                        if (!layout.hasFocus()) {
                            UserProfile3 userProfile3 = ActivationCodePresenter.this.fragment.formData;
                            // On losing focus, a code without an error is tracked as filled in.
                            if (userProfile3 != null && !userProfile3.isCivilityValid()) {
                                TrackingEvent.Category category = TrackingEvent.Category.j;
                                name = category.name();
                                Tracker.trackField(name);
                            }
                        }
                    }
                }
            };
            editText.setOnFocusChangeListener(focusListener);
            editText = this.codeLayout.getEditText();
            InputFilter[] inputFilterArr = new InputFilter[2];
            inputFilterArr[0] = new InputFilters.EditTextFilter();
            // The length filter caps typing at 6 characters, the same limit validateCode checks.
            inputFilterArr[1] = new InputFilter.LengthFilter(6);
            editText.setFilters(inputFilterArr);
            this.codeLayout.getEditText().addTextChangedListener(new TextWatcher() {
                public final void afterTextChanged(Editable s) {
                }

                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    UserProfile3 userProfile3 = ActivationCodePresenter.this.fragment.formData;
                    // Without form data the edit is neither stored nor validated.
                    if (userProfile3 == null) {
                        return;
                    }
                    String tag = TAG;
                    new StringBuilder("activationcode, onTextChanged : ").append(s);
                    Log2.debug();
                    // The typed text is kept in the form data's country field, which validateCode
                    // reads.
                    userProfile3.country = s.toString();
                    // When the text differs from the last validated code, the tertiary label and
                    // code are reset, so an earlier message stops taking precedence in
                    // getErrorText.
                    if (!TextUtils.equals(s, ActivationCodePresenter.this.code)) {
                        new StringBuilder("!!! reset activation code tip !!! : ").append(ActivationCodePresenter.this.code);
                        Log2.warn();
                        userProfile3 = ActivationCodePresenter.this.fragment.formData;
                        if (userProfile3 != null) {
                            userProfile3.tertiaryLabel = null;
                        }
                        ActivationCodePresenter.this.code = null;
                    }
                    // Validates without forcing an error while typing, then has the layout query
                    // the error interface again.
                    ActivationCodePresenter.this.validateCode(false);
                    if (ActivationCodePresenter.this.codeLayout != null) {
                        ActivationCodePresenter.this.codeLayout.refreshError();
                    }
                }
            });
            EditTextHelper.setOnDone(this.codeLayout.getEditText(), null);
        }
        this.resendView = (TextView)view.findViewById(R.id.resend_code);
        updateResendButton();
        this.changeNumberView = (TextView)view.findViewById(R.id.change_number_code);
        if (this.changeNumberView != null) {
            this.changeNumberView.setText(Strings.get("action.phonenumber.change"));
            this.changeNumberView.setOnClickListener(this);
        }
    }

    /**
     * {@inheritDoc} Syncs the {@link #codeLayout} with the form data, validating the code when needed, and refreshes
     * the resend button through {@link #updateResendButton()}.
     */
    @Override
    @UiThread
    public final void refresh() {
        UserProfile3 userProfile3 = this.fragment.formData;
        // Validation with errors shown runs only when the layout and form data exist and
        // setTextIfChanged returns false.
        if (!(this.codeLayout == null || userProfile3 == null || AccountFormFragment.setTextIfChanged(this.codeLayout, userProfile3.country))) {
            validateCode(true);
        }
        updateResendButton();
    }

    /**
     * {@inheritDoc} Validates the activation code again.
     */
    @Override
    public final void revalidate() {
        validateCode(true);
    }

    @Override
    public final boolean isValid() {
        UserProfile3 userProfile3 = this.fragment.formData;
        // True when form data exists and either no code layout is bound or isCivilityValid()
        // returns false.
        return userProfile3 != null && (this.codeLayout == null || !userProfile3.isCivilityValid());
    }

    @Override
    public final boolean hasMissingField() {
        UserProfile3 userProfile3 = this.fragment.formData;
        // Counts as missing only when a code layout is bound and the stored code is empty.
        return userProfile3 != null && this.codeLayout != null && TextUtils.isEmpty(userProfile3.country);
    }

    /**
     * {@inheritDoc} Removes the focus of the activation code field.
     */
    @Override
    public final void clearFieldFocus() {
        if (this.codeLayout != null) {
            this.codeLayout.clearFocus();
        }
    }

    @Override
    @NonNull
    public final String getTitle() {
        return Strings.get("title.enter.code").toString();
    }

    @Override
    @NonNull
    public final CharSequence getMessage() {
        UserProfile3 userProfile3 = this.fragment.formData;
        if (userProfile3 != null) {
            // The phone number is built from the picture's ISO and dial codes plus the form's
            // email field, then inserted as the single parameter of the message key.
            String phoneNumber = new AccessTokens(userProfile3.getPicture().isoCode, userProfile3.getPicture().dialCode, userProfile3.email).format();
            return Strings.format(this.messageKey, new String[]{phoneNumber});
        }
        // Returns an empty message when there is no form data.
        return "";
    }

    @Override
    @NonNull
    public final String getSubmitLabel() {
        return Strings.get("action.submit").toString();
    }

    /**
     * Click callback for the resend code and change number buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resend_code:
                // After asking the fragment to resend, the message key is reset and observers of
                // the form data are notified so the screen refreshes.
                this.fragment.resendCode();
                this.messageKey = "message.sms.received.on.phonenumberparam";
                UserProfile3 userProfile3 = this.fragment.formData;
                if (userProfile3 != null) {
                    userProfile3.notifyChanged();
                    return;
                }
                break;
            case R.id.change_number_code:
                this.fragment.changePhoneNumber();
                break;
            default:
                return;
        }
    }

    /**
     * Supplies the code layout's error state and text from the fragment's form data.
     */
    final class CodeErrorInterface implements ErrorFloatLabelLayout.ErrorInterface {
        private CodeErrorInterface() {
        }

        @Override
        public final boolean shouldShowError() {
            UserProfile3 userProfile3 = ActivationCodePresenter.this.fragment.formData;
            // Reports an error when isCivilityValid() returns true or a tertiary label is present,
            // and never when form data is missing.
            if (userProfile3 == null || !(userProfile3.isCivilityValid() || userProfile3.hasTertiaryLabel())) {
                return false;
            }
            return true;
        }

        public final CharSequence getErrorText() {
            UserProfile3 userProfile3 = ActivationCodePresenter.this.fragment.formData;
            if (userProfile3 == null) {
                return "";
            }
            // A tertiary label's message takes precedence over the status-based texts.
            if (userProfile3.hasTertiaryLabel()) {
                return userProfile3.tertiaryLabel.message;
            }
            // Only INCOMPLETE and TOO_LONG have their own text; every other status yields an empty
            // string.
            switch (userProfile3.civilityStatus) {
                case CivilityField.CivilityOption.INCOMPLETE:
                    return Strings.get("error.securecode.incomplete");
                case CivilityField.CivilityOption.TOO_LONG:
                    return Strings.get("error.securecode.toolong");
                default:
                    return "";
            }
        }

        public final boolean hasErrorAction() {
            boolean z = false;
            UserProfile3 userProfile3 = ActivationCodePresenter.this.fragment.formData;
            if (userProfile3 == null) {
                return false;
            }
            // An error action is offered only for a tertiary label that isFatal() marks as fatal.
            if (userProfile3.hasTertiaryLabel() && userProfile3.tertiaryLabel.isFatal()) {
                z = true;
            }
            return z;
        }

        public final void onErrorIconClicked() {
            String tag = ActivationCodePresenter.TAG;
            Log2.info();
            UserProfile3 userProfile3 = ActivationCodePresenter.this.fragment.formData;
            // Clicking the icon dismisses a tertiary label and notifies observers. The CLICK event
            // is tracked even when there was no label.
            if (userProfile3 != null && userProfile3.hasTertiaryLabel()) {
                userProfile3.tertiaryLabel = null;
                userProfile3.notifyChanged();
            }
            AppComponents.from(ActivationCodePresenter.this.fragment.getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.Action.CLICK, TrackingEvent.Category.j, ActivationCodePresenter.this.fragment.getScreenType(), null));
        }
    }
}
