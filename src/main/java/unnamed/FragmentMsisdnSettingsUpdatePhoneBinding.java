/*
 * Binds the phone-number update screen to a NewPhoneNumberContract.Presenter. The presenter
 * supplies the hint, the current-number text, a validity toggle, a country value and an int state,
 * and these drive the labels, the phone input and the submit button's enabled flag. Setters and
 * observable callbacks only OR bits into dirtyFlags under the instance lock and then request a
 * rebind. executeBindings takes and clears those bits in one step and updates only the views whose
 * bits are set. Clicks come back through onItemClick by listener index and go to whichever
 * presenter is set at that moment, and typed text reaches it through one reused
 * MsisdnTextListener.
 */
package unnamed;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

public final class FragmentMsisdnSettingsUpdatePhoneBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts includes;
    /**
     * Slots 9 to 13 of the binding array are filled from these layout ids; the other slots are the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray viewsWithIds;
    public final AppCompatTextView sendButton;
    public final AppCompatTextView titleLabel;
    public final AppCompatEditText phoneNumberInput;
    public final FloatLabelAndDeleteAndErrorLayout phoneInputLayout;
    public final AppCompatTextView subtitleLabel;
    public final AppCompatTextView currentNumberLabel;
    public final AppCompatTextView hintLabel;
    public final AppCompatImageView iconView;
    public final AppCompatTextView messageLabel;
    public final RelativeLayout progressContainer;
    public final AppCompatTextView submitButton;
    public final RelativeLayout formContainer;
    public final LinearLayout formLayout;
    private final ScrollView rootView;
    private final View.OnClickListener submitListener;
    private final View.OnClickListener clearListener;
    /**
     * Pending-change bits: 0x1 validity toggle, 0x2 country value, 0x4 int state, 0x8 presenter
     * replaced, 0x10 full rebind. executeBindings adds 0x40 (valid) or 0x20 (invalid) to its local
     * copy only, and every access to this field is under synchronized(this).
     */
    private long dirtyFlags;
    private NewPhoneNumberContract.Presenter viewModel;
    /**
     * Created on the first rebind that has a presenter and reused afterwards; only its presenter
     * reference is changed.
     */
    private MsisdnTextListener textListener;

    static {
        // No included layouts, so mapBindings gets null for them.
        includes = null;

        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.support_label, 9);

        viewsWithIds.put(R.id.support_layout, 10);

        viewsWithIds.put(R.id.support_title, 11);

        viewsWithIds.put(R.id.progress_container, 12);

        viewsWithIds.put(R.id.new_phone_layout, 13);

    }

    private FragmentMsisdnSettingsUpdatePhoneBinding(final DataBindingComponent bindingComponent, final View view) {
        // The 3 matches the three local field ids 0 to 2 that updateRegistration and onFieldChange
        // use: validity, country and state.
        super(bindingComponent, view, 3);

        // All bits set while the views are mapped; invalidateAll at the end replaces this with
        // 0x10.
        FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags = -1;

        // Fills 14 slots, indices 0 to 13; each cast below reads one slot, so the layout and these
        // indices must stay in step.
        final Object[] bindings = mapBindings(bindingComponent, view, 14, FragmentMsisdnSettingsUpdatePhoneBinding.includes, FragmentMsisdnSettingsUpdatePhoneBinding.viewsWithIds);
        this.rootView = ((ScrollView) bindings[0]);
        // Tags are cleared on the slot views once they are mapped; the id-mapped views in slots 9
        // to 13 are left alone.
        this.rootView.setTag(null);
        this.sendButton = ((AppCompatTextView) bindings[4]);
        this.sendButton.setTag(null);
        this.titleLabel = ((AppCompatTextView) bindings[3]);
        this.titleLabel.setTag(null);
        this.phoneNumberInput = ((AppCompatEditText) bindings[6]);
        this.phoneNumberInput.setTag(null);
        this.phoneInputLayout = ((FloatLabelAndDeleteAndErrorLayout) bindings[13]);
        this.subtitleLabel = ((AppCompatTextView) bindings[5]);
        this.subtitleLabel.setTag(null);
        this.currentNumberLabel = ((AppCompatTextView) bindings[1]);
        this.currentNumberLabel.setTag(null);
        this.hintLabel = ((AppCompatTextView) bindings[2]);
        this.hintLabel.setTag(null);
        this.iconView = ((AppCompatImageView) bindings[10]);
        this.messageLabel = ((AppCompatTextView) bindings[7]);
        this.messageLabel.setTag(null);
        this.progressContainer = ((RelativeLayout) bindings[12]);
        this.submitButton = ((AppCompatTextView) bindings[8]);
        this.submitButton.setTag(null);
        this.formContainer = ((RelativeLayout) bindings[9]);
        this.formLayout = ((LinearLayout) bindings[11]);

        setRootTag(view);
        // Index 1 reaches onSubmit in onItemClick: this listener goes on the submit button.
        submitListener = new IndexedClickListener(this, 1);
        // Index 2 reaches onStartFlow (the country picker): this listener goes on the country's
        // dialling code.
        clearListener = new IndexedClickListener(this, 2);

        // Must run after both listeners are assigned, because the full rebind it schedules
        // attaches them to the buttons.
        invalidateAll();
    }

    public static FragmentMsisdnSettingsUpdatePhoneBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted; any other view fails at once with
        // its actual tag in the message rather than with a bad cast later.
        if ("layout/fragment_msisdn_settings_update_phone_0".equals(view.getTag())) {

            return new FragmentMsisdnSettingsUpdatePhoneBinding(bindingComponent, view);
        }

        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    /**
     * Validity toggle (slot 0) changed: only field id 0 sets 0x1 and reports the change as
     * handled; any other id returns false and marks nothing.
     */
    private boolean onChangeInputValid(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    /**
     * Country value (slot 1) changed: field id 0 sets 0x2, which rereads the name and dial code.
     */
    private boolean onChangeFormState(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    /**
     * Int state (slot 2) changed: field id 0 sets 0x4, which falls under the 0x1d mask and so
     * reruns the submit-enabled logic.
     */
    private boolean onChangeNumberState(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags |= 0x4L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onItemClick(final int listenerId, final View view) {

        // The presenter is read at click time, so a click before setViewModel or after it is given
        // null does nothing; an unknown index is ignored.
        switch (listenerId) {
        case 1: {
            NewPhoneNumberContract.Presenter presenter = FragmentMsisdnSettingsUpdatePhoneBinding.this.viewModel;

            boolean presenterSet = presenter != null;
            if (presenterSet) {
                presenter.onSubmit();
            }
            break;
        }
        case 2: {
            NewPhoneNumberContract.Presenter presenter = FragmentMsisdnSettingsUpdatePhoneBinding.this.viewModel;

            boolean presenterSet = presenter != null;
            if (presenterSet) {
                presenter.onStartFlow();
            }
            break;
        }
        }
    }

    public final void setViewModel(final NewPhoneNumberContract.Presenter viewModel) {

        // Stored before 0x8 is set, because executeBindings reads this field when it sees that
        // bit. 0x8 lies in every presenter mask (0x18, 0x1d, 0x1a), so a new presenter refreshes
        // all derived views.
        FragmentMsisdnSettingsUpdatePhoneBinding.this.viewModel = viewModel;
        synchronized(this) {

            FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags |= 0x8;
        }

        notifyPropertyChanged(32);

        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {

        // Routes a change by the slot the observable was registered in with updateRegistration; a
        // slot outside 0 to 2 is not handled.
        switch (localFieldId) {
        case 0:

            return FragmentMsisdnSettingsUpdatePhoneBinding.this.onChangeInputValid(fieldId);
        case 1:

            return FragmentMsisdnSettingsUpdatePhoneBinding.this.onChangeFormState(fieldId);
        case 2:

            return FragmentMsisdnSettingsUpdatePhoneBinding.this.onChangeNumberState(fieldId);
        }

        return false;
    }

    @Override
    protected final void executeBindings() {

        long dirtyFlags = 0L;
        // Taking and zeroing the bits in one locked step means changes that arrive during this
        // pass set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags;
            FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags = 0L;
        }
        String viewModelCurrentNumber = null;
        String viewModelHint = null;
        String avatarButtonText = null;
        FragmentMsisdnSettingsUpdatePhoneBinding.MsisdnTextListener viewModelTextListener = null;
        boolean inputValid = false;
        String avatarSubtitleText = null;
        boolean submitEnabled = false;
        NewPhoneNumberContract.Presenter viewModel = FragmentMsisdnSettingsUpdatePhoneBinding.this.viewModel;

        // 0x1f covers every source bit. When none is set this block is skipped, and 0x40 or 0x20
        // are never added.
        if ((0x1fL & dirtyFlags) != 0) {

            // Needs a new presenter or a full rebind; with a null presenter the listener, hint and
            // number stay null and the views receive null.
            if ((0x18L & dirtyFlags) != 0 && viewModel != null) {

                if (FragmentMsisdnSettingsUpdatePhoneBinding.this.textListener == null) {
                    viewModelTextListener = new MsisdnTextListener();
                    FragmentMsisdnSettingsUpdatePhoneBinding.this.textListener = viewModelTextListener;
                }
                else {
                    viewModelTextListener = FragmentMsisdnSettingsUpdatePhoneBinding.this.textListener;
                }
                // Pointing the reused listener at the current presenter sends typed text to a
                // presenter set later, without creating a new listener.
                viewModelTextListener.viewModel = viewModel;

                viewModelHint = viewModel.getHint();

                viewModelCurrentNumber = viewModel.getPhoneText();
            }

            // 0x1d covers validity, state, presenter and full rebind. A state change passes
            // through here because the state is only reread once validity is known to be true.
            if ((0x1dL & dirtyFlags) != 0) {

                ToggleState viewModelInputValid = null;
                if (viewModel != null) {

                    viewModelInputValid = viewModel.getErrorHandler();
                }
                // Registering on every such pass keeps slot 0 on the toggle returned by the
                // current presenter; a missing toggle counts as invalid.
                updateRegistration(0, viewModelInputValid);

                if (viewModelInputValid != null) {

                    inputValid = viewModelInputValid.enabled;
                }

                // Records the result in the local copy only; 0x40 decides below whether the state
                // is read at all.
                if ((0x1dL & dirtyFlags) != 0) {

                    if (inputValid) {

                        dirtyFlags |= 0x40L;
                    }
                    else {

                        dirtyFlags |= 0x20L;
                    }
                }
            }

            if ((0x1aL & dirtyFlags) != 0) {

                ObservableValue viewModelAvatar = null;
                if (viewModel != null) {

                    viewModelAvatar = viewModel.getCountries();
                }
                // Slot 1 follows the current country value, so its changes set 0x2 through
                // onChangeFormState.
                updateRegistration(1, viewModelAvatar);

                Avatar avatar = null;
                if (viewModelAvatar != null) {

                    // A null ObservableValue or a null value leaves both texts null, which blanks
                    // the dial-code and subtitle views.
                    avatar = (Avatar) viewModelAvatar.value;
                }

                if (avatar != null) {

                    avatarSubtitleText = avatar.name;

                    avatarButtonText = avatar.dialCode;
                }
            }
        }

        // Only reached for valid input, so the state observable is read and registered in slot 2
        // only then.
        if ((0x40L & dirtyFlags) != 0) {

            IntValueModel viewModelState = null;
            if (viewModel != null) {

                viewModelState = viewModel.getCountryPicker();
            }
            updateRegistration(2, viewModelState);

            // A missing state counts as 0. Example: valid input with state 4 gives submitEnabled
            // false, while state 0 or 3 gives true.
            int state = 0;
            if (viewModelState != null) {

                state = viewModelState.value;
            }
            submitEnabled = state != 4;
        }

        // Invalid input disables submit whatever the state, so the button is enabled only for
        // valid input with a state other than 4.
        if ((0x1dL & dirtyFlags) != 0) {

            if (!inputValid) {

                submitEnabled = false;
            }
        }
        else {

            submitEnabled = false;
        }

        // Set once on a full rebind: both click listeners, the localized texts by key, and the
        // input's filter and hint. None of these depend on the presenter.
        if ((0x10L & dirtyFlags) != 0) {

            FragmentMsisdnSettingsUpdatePhoneBinding.this.sendButton.setOnClickListener(clearListener);
            EditTextBindings.setLocalizedText(FragmentMsisdnSettingsUpdatePhoneBinding.this.titleLabel, "title.phonenumber.new");
            EditTextBindings.applyInputFilter(FragmentMsisdnSettingsUpdatePhoneBinding.this.phoneNumberInput);
            EditTextBindings.setHintText(FragmentMsisdnSettingsUpdatePhoneBinding.this.phoneNumberInput, "settings.user.phonenumber");
            EditTextBindings.setLocalizedText(FragmentMsisdnSettingsUpdatePhoneBinding.this.messageLabel, "message.numberconfirmation.newactivationcode");
            FragmentMsisdnSettingsUpdatePhoneBinding.this.submitButton.setOnClickListener(submitListener);
            EditTextBindings.setLocalizedText(FragmentMsisdnSettingsUpdatePhoneBinding.this.submitButton, "action.submit");
        }

        if ((0x1aL & dirtyFlags) != 0) {

            TextViewBindings.setTextIfChanged(FragmentMsisdnSettingsUpdatePhoneBinding.this.sendButton, avatarButtonText);

            TextViewBindings.setTextIfChanged(FragmentMsisdnSettingsUpdatePhoneBinding.this.subtitleLabel, avatarSubtitleText);
        }

        // With a null presenter the listener passed here is null.
        if ((0x18L & dirtyFlags) != 0) {

            TextViewBindings.setTextChangeListener(FragmentMsisdnSettingsUpdatePhoneBinding.this.phoneNumberInput, viewModelTextListener);
            TextViewBindings.setTextIfChanged(FragmentMsisdnSettingsUpdatePhoneBinding.this.currentNumberLabel, viewModelCurrentNumber);
            TextViewBindings.setTextIfChanged(FragmentMsisdnSettingsUpdatePhoneBinding.this.hintLabel, viewModelHint);
        }

        if ((0x1dL & dirtyFlags) != 0) {

            FragmentMsisdnSettingsUpdatePhoneBinding.this.submitButton.setEnabled(submitEnabled);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. 0x10 alone lies inside every mask used above, so a single
            // pass recomputes every view, and 0x40 is then derived when the input is valid.
            FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left means executeBindings has not yet consumed a change.
            if (FragmentMsisdnSettingsUpdatePhoneBinding.this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    /**
     * Forwards each text change of the phone input to the presenter held in viewModel. It is
     * attached only after executeBindings has set that field to a non-null presenter.
     */
    public static final class MsisdnTextListener implements TextViewBindings.TextChangeListener {
        NewPhoneNumberContract.Presenter viewModel;

        @Override
        public final void onTextChanged(final CharSequence text) {
            viewModel.onPhoneNumberChanged(text);
        }
    }
}
