/*
 * Binds the add-credentials settings screen to a LoginContract.LoginPresenter. The email, password
 * and confirm password inputs each follow a StringParcel from the presenter, and the submit
 * button's enabled state follows a ToggleState combined with an IntValueModel of view state. Five
 * observable slots, the presenter and a full-refresh bit share dirtyFlags: onFieldChange sets a
 * slot's bit, setPresenter sets bit 32, and executeBindings reads, clears and acts on them. Cancel
 * and submit clicks return through onItemClick and reach the presenter only when one is set.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorAndEyeLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

public final class FragmentMsisdnSettingsAddCredentialsBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts, so null is handed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Indices 6, 7 and 8 of the mapBindings array are the three input layouts, found by id rather
     * than tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatTextView cancelButton;
    public final FloatLabelAndDeleteAndErrorAndEyeLayout passwordLayout;
    public final EditText confirmPasswordInput;
    public final FloatLabelAndDeleteAndErrorLayout emailLayout;
    public final AutoCompleteTextView emailInput;
    private final ScrollView rootScrollView;
    public final FloatLabelAndDeleteAndErrorAndEyeLayout confirmPasswordLayout;
    public final EditText passwordInput;
    /**
     * Source of every bound model and click target. While null, each input is bound to a null
     * model and submit stays disabled.
     */
    private LoginContract.LoginPresenter presenter;
    public final AppCompatTextView submitButton;
    private final OnClickListener submitClickListener;
    private final OnClickListener cancelClickListener;
    /**
     * Bit layout: 1 email, 2 confirm password, 4 password, 8 toggle state, 16 view state, 32
     * presenter and 64 full refresh. 128 and 256 only appear on the local copy during a pass. The
     * -1 start is replaced by 64 in the constructor.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_layout, 6);
        sViewsWithIds.put(R.id.confirm_password_layout, 7);
        sViewsWithIds.put(R.id.password_layout, 8);
    }

    public static FragmentMsisdnSettingsAddCredentialsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with no tag fails this check too, reporting "null" rather than throwing a
        // NullPointerException.
        if(!"layout/fragment_msisdn_settings_add_credentials_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new FragmentMsisdnSettingsAddCredentialsBinding(bindingComponent, view);
    }

    private FragmentMsisdnSettingsAddCredentialsBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 matches slots 0 to 4 registered in executeBindings.
        super(bindingComponent, root, 5);
        // Nine entries: 0 to 5 are the tagged views whose tags are cleared below, and 6 to 8 are
        // the layouts from sViewsWithIds, which keep theirs.
        Object[] views = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cancelButton = (AppCompatTextView)views[4];
        this.cancelButton.setTag(null);
        this.passwordLayout = (FloatLabelAndDeleteAndErrorAndEyeLayout)views[8];
        this.confirmPasswordInput = (EditText)views[3];
        this.confirmPasswordInput.setTag(null);
        this.emailLayout = (FloatLabelAndDeleteAndErrorLayout)views[6];
        this.emailInput = (AutoCompleteTextView)views[1];
        this.emailInput.setTag(null);
        this.rootScrollView = (ScrollView)views[0];
        this.rootScrollView.setTag(null);
        this.confirmPasswordLayout = (FloatLabelAndDeleteAndErrorAndEyeLayout)views[7];
        this.passwordInput = (EditText)views[2];
        this.passwordInput.setTag(null);
        this.submitButton = (AppCompatTextView)views[5];
        this.submitButton.setTag(null);
        this.setRootTag(root);
        // Callback 2 reaches onSubmitClick and callback 1 reaches onCancelClick. Both listeners
        // are attached only during a full-refresh pass.
        this.submitClickListener = new IndexedClickListener(this, 2);
        this.cancelClickListener = new IndexedClickListener(this, 1);
        // Sets dirtyFlags to 64, so the first pass writes hints, labels and listeners even without
        // a presenter.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 is recognised and sets this slot's bit; other ids return false.
     * onChangeField1 to onChangeField4 do the same for bits 2, 4, 8 and 16.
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

    private boolean onChangeField4(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void onItemClick(int callbackId, View view) {
        // A null presenter drops the click, and ids other than 1 and 2 are ignored.
        boolean hasPresenter;
        switch(callbackId) {
            case 1: {
                LoginContract.LoginPresenter presenter = this.presenter;
                hasPresenter = presenter != null;
                if(!hasPresenter) {
                    return;
                }

                presenter.onCancelClick();
                break;
            }
            case 2: {
                LoginContract.LoginPresenter presenter = this.presenter;
                hasPresenter = presenter != null;
                if(!hasPresenter) {
                    return;
                }

                presenter.onSubmitClick();
                break;
            }
        }
    }

    /**
     * Bit 32 is part of every mask in executeBindings (97, 98, 100, 120 and 127). A new presenter
     * therefore causes all five models to be reread, re-registered and rebound.
     */
    public void setPresenter(LoginContract.LoginPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 32;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Local field ids 0 to 4 match the slots passed to updateRegistration; any other id
        // returns false.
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
            case 4: {
                return this.onChangeField4(fieldId);
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copy and clear happen under one lock, so bits set during the pass are kept for the next
        // one.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LoginContract.LoginPresenter presenter = this.presenter;
        StringParcel email = null;
        StringParcel confirmPassword = null;
        StringParcel password = null;
        boolean submitStateEnabled = false;
        // Masks: 97, 98 and 100 each combine one input's slot bit with 32 and 64, and 120 combines
        // toggle state and view state with them. For example, a change to bit 4 alone rereads and
        // rebinds only the password.
        if((127 & dirty) != 0) {
            if((97 & dirty) != 0) {
                if(presenter != null) {
                    email = presenter.getEmail();
                }

                // Runs even with a null presenter, in which case slot 0 is given null.
                this.updateRegistration(0, email);
            }

            if((98 & dirty) != 0) {
                confirmPassword = presenter != null ? presenter.getConfirmPassword() : null;
                this.updateRegistration(1, confirmPassword);
            }

            if((100 & dirty) != 0) {
                password = presenter != null ? presenter.getPassword() : null;
                this.updateRegistration(2, password);
            }

            // Including bit 16 here means a view state change also rereads the toggle state,
            // because the view state is only consulted through the 256 branch below.
            if((120 & dirty) != 0) {
                ToggleState submitState = presenter != null ? presenter.getToggleState() : null;
                this.updateRegistration(3, submitState);
                if(submitState != null) {
                    submitStateEnabled = submitState.enabled;
                }

                if((120 & dirty) != 0) {
                    // 256 marks that the flags must be read, 128 that they may be skipped
                    if(submitStateEnabled) {
                        dirty |= 256;
                    }
                    else {
                        dirty |= 128;
                    }
                }
            }
        }

        boolean submitEnabled = false;
        // The view state is read and registered in slot 4 only when the toggle is enabled, and
        // submit is enabled when bit 4 of its value is clear. Value 3 leaves that bit clear and
        // enables it, value 6 has it set and disables it, and a missing model reads as 0 and
        // enables it.
        if((256 & dirty) != 0) {
            IntValueModel flags = presenter != null ? presenter.getViewState() : null;
            this.updateRegistration(4, flags);
            int flagsValue = flags != null ? flags.value : 0;
            if((flagsValue & 4) == 0) {
                submitEnabled = true;
            }
        }

        // Net rule: enabled only when the toggle state is enabled and bit 4 of the view state is
        // clear.
        if((120 & dirty) != 0) {
            if(!submitStateEnabled) {
                submitEnabled = false;
            }
        }
        else {
            submitEnabled = false;
        }

        // Full refresh only: labels and hints by localization key, plus both click listeners.
        if((dirty & 64) != 0) {
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            EditTextBindings.setLocalizedText(this.cancelButton, "action.cancel");
            EditTextBindings.setHintText(this.confirmPasswordInput, "title.confirm.password");
            EditTextBindings.setHintText(this.emailInput, "title.youremailaddress");
            EditTextBindings.setHintText(this.passwordInput, "title.login.password");
            this.submitButton.setOnClickListener(this.submitClickListener);
            EditTextBindings.setLocalizedText(this.submitButton, "action.submit");
        }

        // Each input is rebound when its own slot, the presenter or a full refresh changed. With a
        // null presenter the model passed is null.
        if((dirty & 98) != 0) {
            EditTextBindings.bindTextModel(this.confirmPasswordInput, confirmPassword);
        }

        if((97 & dirty) != 0) {
            EditTextBindings.bindTextModel(this.emailInput, email);
        }

        if((dirty & 100) != 0) {
            EditTextBindings.bindTextModel(this.passwordInput, password);
        }

        if((dirty & 120) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping pending slot bits. Bit 64 is in every mask, so the
            // next pass rebinds everything anyway.
            this.dirtyFlags = 64;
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
}
