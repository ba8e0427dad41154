/*
 * Binds the activation-code check screen to an ActivationCodeContract.Presenter. The code input
 * reports typing through a reused CodeWatcher, the resend and submit buttons follow two
 * ToggleStates, and the hint text follows an ObservableValue for its text and an IntValueModel
 * status for its visibility. The phone number label is read only when the presenter changes or on
 * a full refresh. Four observable slots, bit 16 for the presenter and bit 32 for a full refresh
 * share dirtyFlags, which onFieldChange and setPresenter set and executeBindings reads and clears.
 * Submit, resend and change-number clicks come back through onItemClick to the presenter.
 */
package unnamed;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;

public final class FragmentMsisdnSettingsCheckActivationCodeBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts, so null is handed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * The logo image at index 8 and the separator at index 9 are found by id and, unlike indices 0
     * to 7, keep their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatEditText codeInput;
    public final AppCompatTextView changePhoneNumberButton;
    /**
     * Built on the first pass that has a presenter and kept afterwards; later passes only reassign
     * its presenter field.
     */
    private CodeWatcher codeWatcher;
    public final AppCompatTextView resendButton;
    public final AppCompatTextView hintText;
    public final AppCompatImageView logoImage;
    private final ScrollView rootScrollView;
    public final View separatorView;
    /**
     * While null, clicks are dropped and executeBindings leaves the watcher and phone number null
     * and both buttons disabled.
     */
    private ActivationCodeContract.Presenter presenter;
    public final AppCompatTextView submitButton;
    private final OnClickListener submitClickListener;
    public final AppCompatTextView phoneNumberText;
    public final AppCompatTextView titleText;
    private final OnClickListener changePhoneClickListener;
    private final OnClickListener resendClickListener;
    /**
     * Bit layout: 1 resend state, 2 hint, 4 submit state, 8 status, 16 presenter and 32 full
     * refresh. 64 and 128 are only set on the local copy during a pass. The constructor replaces
     * the -1 start with 32.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_image, 8);
        sViewsWithIds.put(R.id.separator_view, 9);
    }

    public static FragmentMsisdnSettingsCheckActivationCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/fragment_msisdn_settings_check_activation_code_0".equals(view.getTag())) {
            // A missing tag also fails here and shows up as "null" in the message.
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new FragmentMsisdnSettingsCheckActivationCodeBinding(bindingComponent, view);
    }

    private FragmentMsisdnSettingsCheckActivationCodeBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 matches slots 0 to 3 registered in executeBindings.
        super(bindingComponent, root, 4);
        // Ten entries: 0 to 7 are tagged views cast and untagged below, and 8 and 9 come from
        // sViewsWithIds.
        Object[] views = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.codeInput = (AppCompatEditText)views[3];
        this.codeInput.setTag(null);
        this.changePhoneNumberButton = (AppCompatTextView)views[7];
        this.changePhoneNumberButton.setTag(null);
        this.resendButton = (AppCompatTextView)views[6];
        this.resendButton.setTag(null);
        this.hintText = (AppCompatTextView)views[4];
        this.hintText.setTag(null);
        this.logoImage = (AppCompatImageView)views[8];
        this.rootScrollView = (ScrollView)views[0];
        this.rootScrollView.setTag(null);
        this.separatorView = (View)views[9];
        this.submitButton = (AppCompatTextView)views[5];
        this.submitButton.setTag(null);
        this.phoneNumberText = (AppCompatTextView)views[2];
        this.phoneNumberText.setTag(null);
        this.titleText = (AppCompatTextView)views[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Callback 1 submits, 2 resends the code and 3 changes the number. The listeners are
        // attached during full-refresh passes.
        this.submitClickListener = new IndexedClickListener(this, 1);
        this.changePhoneClickListener = new IndexedClickListener(this, 3);
        this.resendClickListener = new IndexedClickListener(this, 2);
        // Sets dirtyFlags to 32, so the first pass writes the static texts and click listeners.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 is recognised and sets bit 1; other ids return false. onChangeField1 to
     * onChangeField3 do the same for bits 2, 4 and 8.
     */
    private boolean onChangeField0(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }

        return false;
    }

    private boolean onChangeField1(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }

        return false;
    }

    private boolean onChangeField2(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
        }

        return false;
    }

    private boolean onChangeField3(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void onItemClick(int callbackId, View view) {
        // Each case rechecks the presenter and drops the click if none is set. Ids other than 1 to
        // 3 do nothing.
        boolean hasPresenter;
        switch(callbackId) {
            case 1: {
                ActivationCodeContract.Presenter presenter = this.presenter;
                hasPresenter = presenter != null;
                if(!hasPresenter) {
                    return;
                }

                presenter.submit();
                break;
            }
            case 2: {
                ActivationCodeContract.Presenter presenter = this.presenter;
                hasPresenter = presenter != null;
                if(!hasPresenter) {
                    return;
                }

                presenter.resendCode();
                break;
            }
            case 3: {
                ActivationCodeContract.Presenter presenter = this.presenter;
                hasPresenter = presenter != null;
                if(!hasPresenter) {
                    return;
                }

                presenter.changeNumber();
                break;
            }
        }
    }

    /**
     * Bit 16 lies in every mask in executeBindings (48, 49, 50, 52, 56 and 63). A new presenter
     * therefore rereads all four models, re-points the watcher and rereads the phone number.
     */
    public void setPresenter(ActivationCodeContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Local field ids 0 to 3 are the slots given to updateRegistration; any other id returns
        // false.
        switch(localFieldId) {
            case 0: {
                return this.onChangeField0(fieldId);
            }
            case 1: {
                return this.onChangeField1(fieldId);
            }
            case 2: {
                return this.onChangeField2(fieldId);
            }
            case 3: {
                return this.onChangeField3(fieldId);
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copy and clear under one lock so changes that arrive mid-pass set bits for the next
        // pass.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ToggleState resendState = null;
        ActivationCodeContract.Presenter presenter = this.presenter;
        boolean resendEnabled = false;
        boolean submitEnabled = false;
        String hint = null;
        String phoneNumber = null;
        CodeWatcher watcher = null;
        int hintVisibility = 0;
        // Masks: 49 resend state, 50 hint, 52 submit state and 56 status each add their slot bit
        // to 16 and 32, while 48 is a presenter change or full refresh alone. For example, a hint
        // change sets bit 2, so only the hint text is rewritten.
        if((63 & dirty) != 0) {
            if((49 & dirty) != 0) {
                if(presenter != null) {
                    resendState = presenter.getResendState();
                }

                // Called even with no presenter, in which case slot 0 is given null. A missing
                // resend state leaves the button disabled.
                this.updateRegistration(0, resendState);
                if(resendState != null) {
                    resendEnabled = resendState.enabled;
                }
            }

            // The phone number is taken from getPhoneNumber().value without a registration, so it
            // changes on screen only after a new presenter or a full refresh. With no presenter,
            // watcher and phone number both stay null.
            if((48 & dirty) != 0) {
                if(presenter != null) {
                    String presenterPhoneNumber = presenter.getPhoneNumber().value;
                    CodeWatcher presenterWatcher;
                    if(this.codeWatcher == null) {
                        presenterWatcher = new CodeWatcher();
                        this.codeWatcher = presenterWatcher;
                    }
                    else {
                        presenterWatcher = this.codeWatcher;
                    }

                    presenterWatcher.presenter = presenter;
                    if(presenter == null) {
                        presenterWatcher = null;
                    }

                    watcher = presenterWatcher;
                    phoneNumber = presenterPhoneNumber;
                }
            }

            if((50 & dirty) != 0) {
                ObservableValue hintModel = presenter != null ? presenter.getHint() : null;
                // Slot 1 follows the hint model. Its value is cast to String, and a missing model
                // leaves the hint text null.
                this.updateRegistration(1, hintModel);
                if(hintModel != null) {
                    hint = (String)hintModel.value;
                }
            }

            if((52 & dirty) != 0) {
                ToggleState submitState = presenter != null ? presenter.getSubmitState() : null;
                this.updateRegistration(2, submitState);
                if(submitState != null) {
                    submitEnabled = submitState.enabled;
                }
            }

            // Status bit 8 decides the hint's visibility: set gives View.VISIBLE (0), clear gives
            // View.INVISIBLE (4), which keeps its layout space. Status 9 shows the hint, status 4
            // hides it, and a missing model reads as 0 and hides it.
            if((56 & dirty) != 0) {
                IntValueModel visibility = presenter != null ? presenter.getStatus() : null;
                this.updateRegistration(3, visibility);
                int visibilityValue = visibility != null ? visibility.value : 0;
                boolean hintShown = (visibilityValue & 8) == 8;
                if((dirty & 56) != 0) {
                    if(hintShown) {
                        dirty |= 128;
                    }
                    else {
                        dirty |= 64;
                    }
                }

                hintVisibility = hintShown ? 0 : 4;
            }
        }

        // Full refresh only: hint and localized labels by key, plus the three click listeners.
        if((dirty & 32) != 0) {
            EditTextBindings.setHintText(this.codeInput, "telco.placeholder.code");
            this.changePhoneNumberButton.setOnClickListener(this.changePhoneClickListener);
            EditTextBindings.setLocalizedText(this.changePhoneNumberButton, "action.phonenumber.change");
            this.resendButton.setOnClickListener(this.resendClickListener);
            EditTextBindings.setLocalizedText(this.resendButton, "action.code.notreceived");
            this.submitButton.setOnClickListener(this.submitClickListener);
            EditTextBindings.setLocalizedText(this.submitButton, "action.submit");
            EditTextBindings.setLocalizedText(this.titleText, "title.enter.code");
        }

        // Watcher and phone number are applied together, only on a presenter change or full
        // refresh.
        if((dirty & 48) != 0) {
            TextViewBindings.setTextChangeListener(this.codeInput, watcher);
            TextViewBindings.setTextIfChanged(this.phoneNumberText, phoneNumber);
        }

        if((49 & dirty) != 0) {
            this.resendButton.setEnabled(resendEnabled);
        }

        if((dirty & 50) != 0) {
            TextViewBindings.setTextIfChanged(this.hintText, hint);
        }

        if((56 & dirty) != 0) {
            this.hintText.setVisibility(hintVisibility);
        }

        // Submit's enabled state comes from the submit ToggleState alone, unlike resend, which
        // follows its own state.
        if((dirty & 52) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 32 is in every mask, so the next pass rewrites every
            // view.
            this.dirtyFlags = 32;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left since the last executeBindings counts as pending.
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }

            return true;
        }
    }

    /**
     * Forwards each edit of the code input to the presenter's onCodeChanged. executeBindings sets
     * that presenter before handing the watcher to the input, and only builds the watcher when a
     * presenter exists.
     */
    public static final class CodeWatcher implements TextViewBindings.TextChangeListener {
        ActivationCodeContract.Presenter presenter;

        @Override
        public void onTextChanged(CharSequence text) {
            this.presenter.onCodeChanged(text);
        }
    }

}
