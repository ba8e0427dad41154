/*
 * Binds a credentials form to a LoginContract.LoginPresenter: fifteen views are looked up once,
 * then their texts, hints, enabled state and visibility are refreshed from the presenter's models
 * whenever those change. Changes arrive as bits in mDirtyFlags, set by setPresenter, by
 * invalidateAll or by observable callbacks routed through onFieldChange, and each of these paths
 * ends in a rebind request. executeBindings later takes and clears those bits under the object
 * lock and updates only the views whose masks match. Three IndexedClickListener instances route
 * view clicks back into onItemClick, which forwards them to whichever presenter is current.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.deezer.android.ui.features.msisdn.view.TextSeparator;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorAndEyeLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

public final class FragmentMsisdnRelogAddCredentialsBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots 9 to 14 for the views found by id rather than by tag; it is
     * filled once in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits: 1 email, 2 confirm password, 4 password, 8 submit state, 16 view
     * status, 32 presenter, 64 full invalidation; 0x80 to 0x400 are only ever set on
     * executeBindings' local copy. The constructor's invalidateAll replaces the initial -1 with
     * 64.
     */
    private long mDirtyFlags = -1;
    public final FloatLabelAndDeleteAndErrorAndEyeLayout confirmPasswordLayout;
    public final EditText confirmPasswordField;
    public final FloatLabelAndDeleteAndErrorLayout emailLayout;
    public final AutoCompleteTextView emailField;
    public final View emailDivider;
    public final TextView helpLink;
    public final FloatLabelAndDeleteAndErrorAndEyeLayout passwordLayout;
    public final EditText passwordField;
    public final View emailSeparatorView;
    public final View passwordSeparatorView;
    public final TextView forgotPasswordLink;
    public final AppCompatTextView submitButton;
    private final ScrollView scrollView;
    private final TextView needAuthMessage;
    private final TextSeparator orSeparator;
    /**
     * The three listeners carry source ids 3, 1 and 2, which must stay in step with the cases in
     * onItemClick.
     */
    private final OnClickListener onSubmitClick;
    private final OnClickListener onFirstClick;
    private final OnClickListener onSecondClick;
    /**
     * May be null; then models read as null, flags as false, and clicks are ignored.
     */
    private LoginContract.LoginPresenter presenter;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_layout, 9);
        sViewsWithIds.put(R.id.email_divider, 10);
        sViewsWithIds.put(R.id.password_layout, 11);
        sViewsWithIds.put(R.id.email_separator_view, 12);
        sViewsWithIds.put(R.id.confirm_password_layout, 13);
        sViewsWithIds.put(R.id.password_separator_view, 14);
    }

    private FragmentMsisdnRelogAddCredentialsBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, matching registration slots 0 to 4 used in
        // executeBindings and dispatched by onFieldChange.
        super(bindingComponent, root, 5);
        // Returns 15 views indexed by slot: slots 0 to 8 are the tagged views cast below, and
        // slots 9 to 14 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.confirmPasswordLayout = ((FloatLabelAndDeleteAndErrorAndEyeLayout) bindings[13]);
        this.confirmPasswordField = ((EditText) bindings[7]);
        // Only the tagged views have their tags cleared; the id-mapped views in slots 9 to 14 are
        // left as they are.
        this.confirmPasswordField.setTag(null);
        this.emailLayout = ((FloatLabelAndDeleteAndErrorLayout) bindings[9]);
        this.emailField = ((AutoCompleteTextView) bindings[5]);
        this.emailField.setTag(null);
        this.emailDivider = ((View) bindings[10]);
        this.helpLink = ((TextView) bindings[2]);
        this.helpLink.setTag(null);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.needAuthMessage = ((TextView) bindings[1]);
        this.needAuthMessage.setTag(null);
        this.orSeparator = ((TextSeparator) bindings[4]);
        this.orSeparator.setTag(null);
        this.passwordLayout = ((FloatLabelAndDeleteAndErrorAndEyeLayout) bindings[11]);
        this.passwordField = ((EditText) bindings[6]);
        this.passwordField.setTag(null);
        this.emailSeparatorView = ((View) bindings[12]);
        this.passwordSeparatorView = ((View) bindings[14]);
        this.forgotPasswordLink = ((TextView) bindings[3]);
        this.forgotPasswordLink.setTag(null);
        this.submitButton = ((AppCompatTextView) bindings[8]);
        this.submitButton.setTag(null);
        this.setRootTag(root);
        this.onSubmitClick = new IndexedClickListener(this, 3);
        this.onFirstClick = new IndexedClickListener(this, 1);
        this.onSecondClick = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    public static FragmentMsisdnRelogAddCredentialsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag (null) or any other tag throws rather than binding to the wrong layout.
        if (!"layout/fragment_msisdn_relog_add_credentials_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMsisdnRelogAddCredentialsBinding(bindingComponent, view);
    }

    /**
     * Only field id 0 sets bit 1 and returns true; any other id returns false and leaves the flags
     * alone. The four handlers below follow the same rule for bits 2, 4, 8 and 16.
     */
    private boolean onChangeEmail(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeConfirmPassword(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangePassword(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSubmitState(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 16 lies in the 0x78 mask, so a status change alone re-evaluates the submit button.
     */
    private boolean onChangeStatus(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 16;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
            {
                LoginContract.LoginPresenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.onFacebookClick();
                }
                break;
            }
            case 2:
            {
                LoginContract.LoginPresenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.onGoogleClick();
                }
                break;
            }
            case 3:
            {
                LoginContract.LoginPresenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.onSubmitClick();
                }
                break;
            }
        }
    }

    /**
     * Only sets bit 32 and requests a rebind; the views change on the next executeBindings pass,
     * not inside this call. Every fetch mask includes 32, so a new presenter has all of its models
     * re-read and re-registered.
     */
    public final void setPresenter(LoginContract.LoginPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmail(fieldId);
            case 1 :
                return onChangeConfirmPassword(fieldId);
            case 2 :
                return onChangePassword(fieldId);
            case 3 :
                return onChangeSubmitState(fieldId);
            case 4 :
                return onChangeStatus(fieldId);
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final boolean submitButtonDoUpdate;
        boolean submitButtonEnabled = false;
        int separatorVisibility = View.VISIBLE;
        final LoginContract.LoginPresenter presenter = this.presenter;
        StringParcel emailFieldTextModel = null;
        IntValueModel status = null;
        StringParcel confirmPasswordFieldTextModel = null;
        StringParcel passwordFieldTextModel = null;
        // Each inner mask joins one model's bit with 32 and 64; for example 0x61 is 64|32|1, so an
        // email change alone re-reads only the email model.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                emailFieldTextModel = (presenter != null ? presenter.getEmail() : null);
                this.updateRegistration(0, emailFieldTextModel);
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                confirmPasswordFieldTextModel = (presenter != null ? presenter.getConfirmPassword() : null);
                this.updateRegistration(1, confirmPasswordFieldTextModel);
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                passwordFieldTextModel = (presenter != null ? presenter.getPassword() : null);
                this.updateRegistration(2, passwordFieldTextModel);
            }
            if ((dirtyFlags & 0x78L) != 0L) {
                final ToggleState submitState = (presenter != null ? presenter.getToggleState() : null);
                this.updateRegistration(3, submitState);
                // A null state counts as disabled. The branch then sets 0x100 for enabled or 0x80
                // for disabled on the local copy; only 0x100 is read later.
                submitButtonEnabled = ((submitState != null ? submitState.enabled : false));
                if ((dirtyFlags & 0x78L) != 0L) {
                    if (submitButtonEnabled) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x60L) != 0L) {
                final boolean isSeparatorVisible = (presenter != null ? presenter.isSeparatorVisible() : false);
                if ((dirtyFlags & 0x60L) != 0L) {
                    if (isSeparatorVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // With no presenter the separator counts as hidden, and GONE removes it from
                // layout.
                separatorVisibility = (isSeparatorVisible ? View.VISIBLE : View.GONE);
            }
        }
        // Status is read and registered in slot 4 only when the submit state was enabled. A status
        // value of 4 then keeps the button disabled, and a null status reads as 0, which allows
        // it.
        if ((dirtyFlags & 0x100L) != 0L) {
            status = (presenter != null ? presenter.getViewState() : null);
            this.updateRegistration(4, status);
            final int statusValue = ((status != null ? status.value : 0));
            submitButtonDoUpdate = (statusValue != 4);
        } else {
            submitButtonDoUpdate = false;
        }
        if ((dirtyFlags & 0x78L) != 0L) {
            // Example: submit state enabled with status 4 gives true && false, so
            // setEnabled(false); with status 0 it gives true. A disabled submit state leaves
            // submitButtonDoUpdate false, so the result stays false.
            submitButtonEnabled = submitButtonEnabled && submitButtonDoUpdate;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            EditTextBindings.bindTextModel(this.confirmPasswordField, confirmPasswordFieldTextModel);
        }
        // Bit 64 comes only from invalidateAll, so hints, localized texts and click listeners are
        // applied once per full invalidation, not on each model change.
        if ((dirtyFlags & 0x40L) != 0L) {
            EditTextBindings.setHintText(this.confirmPasswordField, "title.confirm.password");
            EditTextBindings.setHintText(this.emailField, "title.youremailaddress");
            this.helpLink.setOnClickListener(this.onFirstClick);
            EditTextBindings.setLocalizedText(this.needAuthMessage, "telcoasso.prompt.needauth");
            EditTextBindings.setSeparatorText(this.orSeparator, "form.choice.or");
            EditTextBindings.setHintText(this.passwordField, "title.login.password");
            this.forgotPasswordLink.setOnClickListener(this.onSecondClick);
            this.submitButton.setOnClickListener(this.onSubmitClick);
            EditTextBindings.setLocalizedText(this.submitButton, "action.submit");
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            EditTextBindings.bindTextModel(this.emailField, emailFieldTextModel);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // One visibility value drives both views, so orSeparator and forgotPasswordLink are
            // always shown or hidden together.
            this.orSeparator.setVisibility(separatorVisibility);
            this.forgotPasswordLink.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            EditTextBindings.bindTextModel(this.passwordField, passwordFieldTextModel);
        }
        if ((dirtyFlags & 0x78L) != 0L) {
            this.submitButton.setEnabled(submitButtonEnabled);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 64 rather than OR-ing it loses nothing, because every mask in
            // executeBindings includes 0x40.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }
}
