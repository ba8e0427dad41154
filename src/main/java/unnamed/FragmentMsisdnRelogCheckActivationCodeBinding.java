/*
 * Binds an activation-code entry screen to an ActivationCodeContract.Presenter. Nine views are
 * looked up once, and their text, enabled state and visibility then follow the presenter's
 * observable models for resend state, phone number, submit state and status. setPresenter,
 * invalidateAll and onFieldChange set bits in mDirtyFlags, and executeBindings takes and clears
 * them under the lock, updating only the views whose masks match. Typed code reaches the presenter
 * through an ActivationCodeWatcher attached to the code field, and clicks return through
 * IndexedClickListener to onItemClick.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public final class FragmentMsisdnRelogCheckActivationCodeBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all nine views are reached by tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 resend state, 2 phone number, 4 submit state, 8 status, 16 presenter, 32 full
     * invalidation; 0x40 to 0x200 are only set on executeBindings' local copy. The constructor's
     * invalidateAll replaces the initial -1 with 32.
     */
    private long mDirtyFlags = -1;
    public final EditText activationCodeField;
    public final TextInputLayout activationCodeLayout;
    public final TextView changeNumberLink;
    public final TextView resendCodeLink;
    public final TextView phoneNumberText;
    public final TextView submitButton;
    private final ScrollView scrollView;
    private final TextView titleText;
    private final TextView messageText;
    private final OnClickListener onResendClick;
    private final OnClickListener onChangeNumberClick;
    private final OnClickListener onSubmitClick;
    private ActivationCodeContract.Presenter presenter;
    /**
     * Created on first need and then reused; each pass that rebinds the presenter points it at the
     * current one.
     */
    private FragmentMsisdnRelogCheckActivationCodeBinding.ActivationCodeWatcher textWatcher;

    private FragmentMsisdnRelogCheckActivationCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, matching registration slots 0 to 3 in executeBindings.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activationCodeField = ((EditText) bindings[4]);
        this.activationCodeField.setTag(null);
        this.activationCodeLayout = ((TextInputLayout) bindings[3]);
        this.activationCodeLayout.setTag(null);
        this.changeNumberLink = ((TextView) bindings[8]);
        this.changeNumberLink.setTag(null);
        this.resendCodeLink = ((TextView) bindings[7]);
        this.resendCodeLink.setTag(null);
        this.phoneNumberText = ((TextView) bindings[5]);
        this.phoneNumberText.setTag(null);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);
        this.messageText = ((TextView) bindings[2]);
        this.messageText.setTag(null);
        this.submitButton = ((TextView) bindings[6]);
        this.submitButton.setTag(null);
        this.setRootTag(root);
        this.onResendClick = new IndexedClickListener(this, 2);
        this.onChangeNumberClick = new IndexedClickListener(this, 3);
        this.onSubmitClick = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    public static FragmentMsisdnRelogCheckActivationCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_msisdn_relog_check_activation_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMsisdnRelogCheckActivationCodeBinding(bindingComponent, view);
    }

    /**
     * Only field id 0 sets bit 1 and returns true; other ids return false. The next three handlers
     * follow the same rule for bits 2, 4 and 8.
     */
    private boolean onChangeResendEnabled(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangePhoneNumber(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSubmitEnabled(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeStatus(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8;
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
                ActivationCodeContract.Presenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.submit();
                }
                break;
            }
            case 2:
            {
                ActivationCodeContract.Presenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.resendCode();
                }
                break;
            }
            case 3:
            {
                ActivationCodeContract.Presenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.changeNumber();
                }
                break;
            }
        }
    }

    /**
     * Sets bit 16, which every fetch mask includes, so the next pass re-reads and re-registers all
     * models; the views are not touched during this call.
     */
    public final void setPresenter(ActivationCodeContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResendEnabled(fieldId);
            case 1 :
                return onChangePhoneNumber(fieldId);
            case 2 :
                return onChangeSubmitEnabled(fieldId);
            case 3 :
                return onChangeStatus(fieldId);
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change during this pass sets fresh bits and
        // leads to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ActivationCodeContract.Presenter presenter = this.presenter;
        boolean resendButtonEnabled = false;
        int phoneNumberVisibility = View.VISIBLE;
        final boolean submitButtonEnabled;
        CharSequence phoneNumber = null;
        ToggleState submitButtonState = null;
        IntValueModel status = null;
        ToggleState resendButtonState = null;
        boolean submitButtonDoUpdate = false;
        CharSequence codeText = null;
        FragmentMsisdnRelogCheckActivationCodeBinding.ActivationCodeWatcher codeWatcher = null;
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                // A null presenter or null state leaves the resend link disabled.
                resendButtonState = (presenter != null ? presenter.getResendState() : null);
                this.updateRegistration(0, resendButtonState);
                resendButtonEnabled = ((resendButtonState != null ? resendButtonState.enabled : false));
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                // Without a presenter, codeWatcher and codeText stay null, so the field gets a
                // null listener and messageText gets null text.
                if (presenter != null) {
                    codeText = presenter.getCodeText();

                    if (this.textWatcher == null) {
                        this.textWatcher = new FragmentMsisdnRelogCheckActivationCodeBinding.ActivationCodeWatcher();
                    }
                    codeWatcher = this.textWatcher;
                    codeWatcher.value = presenter;
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                final ObservableValue<String> phoneNumberObservableValue = (presenter != null ? presenter.getPhoneNumber() : null);
                this.updateRegistration(1, phoneNumberObservableValue);
                phoneNumber = (phoneNumberObservableValue != null ? phoneNumberObservableValue.value : null);
            }
            // Mask 0x3c joins submit state with status, so a status change alone also re-reads the
            // submit state. 0x80 marks it enabled, and only that bit is checked below.
            if ((dirtyFlags & 0x3cL) != 0L) {
                submitButtonState = (presenter != null ? presenter.getSubmitState() : null);
                this.updateRegistration(2, submitButtonState);
                submitButtonDoUpdate = ((submitButtonState != null ? submitButtonState.enabled : false));
                if ((dirtyFlags & 0x3cL) != 0L) {
                    if (submitButtonDoUpdate) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                status = (presenter != null ? presenter.getStatus() : null);
                this.updateRegistration(3, status);
                final int statusValue = ((status != null ? status.value : 0));
                // Status 8 shows the phone number. Any other value, including 0 for a null status,
                // makes it INVISIBLE, which keeps its space in the layout.
                final boolean phoneNumberViewVisible = (statusValue == 8);
                if ((dirtyFlags & 0x38L) != 0L) {
                    if (phoneNumberViewVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                phoneNumberVisibility = (phoneNumberViewVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Reached only when the submit state was enabled; status is read again, and a value of 4
        // keeps the button from being enabled.
        if ((dirtyFlags & 0x80L) != 0L) {
            status = (presenter != null ? presenter.getStatus() : null);
            this.updateRegistration(3, status);
            final int statusValue = ((status != null ? status.value : 0));
            submitButtonEnabled = (statusValue != 4);
        } else {
            submitButtonEnabled = false;
        }
        if ((dirtyFlags & 0x3cL) != 0L) {
            // Example: submit state enabled with status 4 gives true && false, so the button is
            // disabled; with status 8 it gives true.
            submitButtonDoUpdate = submitButtonDoUpdate && submitButtonEnabled;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The presenter's code text is shown in messageText; the code field itself only
            // receives the change listener.
            TextViewBindings.setTextChangeListener(this.activationCodeField, codeWatcher);
            TextViewBindings.setTextIfChanged(this.messageText, codeText);
        }
        // Bit 32 comes only from invalidateAll, so the hint, localized texts and click listeners
        // are set once per full invalidation.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.activationCodeLayout.setHint(Strings.get("telco.placeholder.code"));
            this.changeNumberLink.setOnClickListener(this.onChangeNumberClick);
            EditTextBindings.setLocalizedText(this.changeNumberLink, "action.phonenumber.change");
            this.resendCodeLink.setOnClickListener(this.onResendClick);
            EditTextBindings.setLocalizedText(this.resendCodeLink, "action.code.notreceived");
            EditTextBindings.setLocalizedText(this.titleText, "title.enter.code");
            this.submitButton.setOnClickListener(this.onSubmitClick);
            EditTextBindings.setLocalizedText(this.submitButton, "action.submit");
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.resendCodeLink.setEnabled(resendButtonEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindings.setTextIfChanged(this.phoneNumberText, phoneNumber);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.phoneNumberText.setVisibility(phoneNumberVisibility);
        }
        if ((dirtyFlags & 0x3cL) != 0L) {
            this.submitButton.setEnabled(submitButtonDoUpdate);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 32 is enough, because every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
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

    public static final class ActivationCodeWatcher implements TextViewBindings.TextChangeListener {
        /**
         * Assigned in executeBindings before the watcher is handed to the code field.
         */
        ActivationCodeContract.Presenter value;

        @Override
        public final void onTextChanged(final CharSequence s) {
            value.onCodeChanged(s);
        }
    }
}
