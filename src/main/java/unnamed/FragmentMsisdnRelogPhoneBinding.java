/*
 * Binds the phone-number relog screen to a NewPhoneNumberContract.Presenter. The constructor
 * collects eight views and queues a full pass. After that, setPresenter and three observable slots
 * set bits in dirtyFlags, and executeBindings consumes those bits to push only the affected values
 * into the views. Slot 0 holds the presenter's error handler ToggleState, slot 1 its countries
 * value and slot 2 its country picker IntValueModel. Clicks on the link and submit views come back
 * through onItemClick by callback id, and typing in the phone field reaches the presenter through
 * one reused PhoneNumberWatcher.
 */
package unnamed;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;

import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

public final class FragmentMsisdnRelogPhoneBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts, so null is handed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps views found by resource id to their index in the array mapBindings returns; only the
     * phone number layout, at index 7, is listed.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read on every click and every binding pass; while null, clicks do nothing and the views are
     * bound to null texts, a null watcher and a disabled submit button.
     */
    private NewPhoneNumberContract.Presenter presenter;
    public final AppCompatEditText phoneNumberInput;
    public final FloatLabelAndDeleteAndErrorLayout phoneNumberLayout;
    /**
     * Built lazily in executeBindings and then kept, so later passes hand the same listener object
     * to the phone input with only its presenter field swapped.
     */
    private PhoneNumberWatcher phoneNumberWatcher;
    private final AppCompatTextView promptText;
    private final AppCompatTextView phoneNumberLabel;
    private final ScrollView rootScrollView;
    private final AppCompatTextView linkText;
    private final AppCompatTextView messageText;
    private final AppCompatTextView submitButton;
    private final OnClickListener submitClickListener;
    private final OnClickListener linkClickListener;
    /**
     * Bit layout: 1, 2 and 4 mark a change in observable slots 0, 1 and 2, 8 a new presenter, and
     * 16 a full refresh including static texts and listeners. 32 and 64 are only ever set on the
     * local copy during a pass. The -1 start is narrowed to 16 by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_number_layout, 7);
    }

    public static FragmentMsisdnRelogPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the constant means a root with no tag also fails here, with "null" in
        // the message, instead of throwing a NullPointerException.
        if(!"layout/fragment_msisdn_relog_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new FragmentMsisdnRelogPhoneBinding(bindingComponent, view);
    }

    private FragmentMsisdnRelogPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 matches the three observable slots, 0 to 2, that executeBindings passes to
        // updateRegistration.
        super(bindingComponent, root, 3);
        // Eight entries: indices 0 to 6 are the tagged views cast below, and 7 is the id-mapped
        // layout.
        Object[] views = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootScrollView = (ScrollView)views[0];
        // The tags of views 0 to 6 are cleared once captured, while the layout at index 7 is taken
        // as is.
        this.rootScrollView.setTag(null);
        this.promptText = (AppCompatTextView)views[1];
        this.promptText.setTag(null);
        this.phoneNumberLabel = (AppCompatTextView)views[2];
        this.phoneNumberLabel.setTag(null);
        this.linkText = (AppCompatTextView)views[3];
        this.linkText.setTag(null);
        this.messageText = (AppCompatTextView)views[4];
        this.messageText.setTag(null);
        this.submitButton = (AppCompatTextView)views[6];
        this.submitButton.setTag(null);
        this.phoneNumberInput = (AppCompatEditText)views[5];
        this.phoneNumberInput.setTag(null);
        this.phoneNumberLayout = (FloatLabelAndDeleteAndErrorLayout)views[7];
        this.setRootTag(root);
        // The numbers 2 and 1 are the callbackId values that onItemClick switches on: 2 calls
        // onSubmit and 1 calls onStartFlow. Both listeners are attached to their views only in a
        // pass with bit 16.
        this.submitClickListener = new IndexedClickListener(this, 2);
        this.linkClickListener = new IndexedClickListener(this, 1);
        // Sets dirtyFlags to 16, so the first pass writes the static texts and listeners even
        // before any presenter is set.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 counts as a change of slot 0 and sets bit 1; any other fieldId returns false
     * and leaves dirtyFlags alone. onChangeField1 and onChangeField2 follow the same rule for bits
     * 2 and 4.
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

    @Override
    public void onItemClick(int callbackId, View view) {
        // The presenter is copied to a local and checked on each click. With none set the click is
        // dropped, and a callbackId other than 1 or 2 does nothing.
        boolean hasPresenter;
        switch(callbackId) {
            case 1: {
                NewPhoneNumberContract.Presenter presenter = this.presenter;
                hasPresenter = presenter != null;
                if(!hasPresenter) {
                    return;
                }

                presenter.onStartFlow();
                break;
            }
            case 2: {
                NewPhoneNumberContract.Presenter presenter = this.presenter;
                hasPresenter = presenter != null;
                if(!hasPresenter) {
                    return;
                }

                presenter.onSubmit();
                break;
            }
        }
    }

    /**
     * Stores the presenter, marks bit 8 under the lock and requests a rebind. Because the masks
     * 24, 26 and 29 all contain 8, the next pass rereads the watcher, countries, error handler and
     * submit state. Property id 32 is also notified on this binding.
     */
    public void setPresenter(NewPhoneNumberContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // Local field ids 0 to 2 are the slots passed to updateRegistration in executeBindings;
        // any other id returns false.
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
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copying and clearing the flags in one locked step means a change that arrives while this
        // pass runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NewPhoneNumberContract.Presenter presenter = this.presenter;
        PhoneNumberWatcher watcher;
        boolean errorHandlerEnabled;
        String url;
        String name;
        long flags;
        // Masks used below: 24 is a presenter change or full refresh, 26 adds the countries slot,
        // 29 adds the error handler and country picker slots, and 31 is any of the five input
        // bits.
        if((31 & dirty) != 0) {
            // A watcher is only built when a presenter exists. A presenter change or full refresh
            // without one yields a null watcher for the phone input.
            if((24 & dirty) != 0 && presenter != null) {
                if(this.phoneNumberWatcher == null) {
                    watcher = new PhoneNumberWatcher();
                    this.phoneNumberWatcher = watcher;
                }
                else {
                    watcher = this.phoneNumberWatcher;
                }

                watcher.presenter = presenter;
                if(presenter == null) {
                    watcher = null;
                }
            }
            else {
                watcher = null;
            }

            boolean enabled;
            if((29 & dirty) != 0) {
                // Re-registering slot 0 on each such pass points it at whatever error handler the
                // current presenter returns, null included. A missing handler counts as disabled.
                ToggleState errorHandler = presenter != null ? presenter.getErrorHandler() : null;
                this.updateRegistration(0, errorHandler);
                enabled = errorHandler != null ? errorHandler.enabled : false;
                flags = dirty;
                if((29 & dirty) != 0) {
                    // 64 marks that the country picker state must be read, 32 that it may be skipped
                    if(enabled) {
                        flags = dirty | 64;
                    }
                    else {
                        flags = dirty | 32;
                    }
                }
            }
            else {
                enabled = false;
                flags = dirty;
            }

            if((26 & flags) != 0) {
                // The countries value is cast to Avatar. Its name feeds messageText and its
                // dialCode feeds linkText, and both become null when there is no presenter or no
                // Avatar.
                ObservableValue countries = presenter != null ? presenter.getCountries() : null;
                this.updateRegistration(1, countries);
                Avatar avatar = countries != null ? (Avatar)countries.value : null;
                if(avatar != null) {
                    name = avatar.name;
                    url = avatar.dialCode;
                }
                else {
                    name = null;
                    url = null;
                }
            }
            else {
                name = null;
                url = null;
            }

            errorHandlerEnabled = enabled;
        }
        else {
            watcher = null;
            errorHandlerEnabled = false;
            url = null;
            name = null;
            flags = dirty;
        }

        boolean submitEnabled;
        // The country picker is read and registered in slot 2 only when the error handler is
        // enabled. Submit is then enabled unless the picker value is 4, and a missing picker reads
        // as 0, which enables it.
        if((64 & flags) != 0) {
            IntValueModel countryPicker = presenter != null ? presenter.getCountryPicker() : null;
            this.updateRegistration(2, countryPicker);
            int pickerValue = countryPicker != null ? countryPicker.value : 0;
            submitEnabled = pickerValue != 4;
        }
        else {
            submitEnabled = false;
        }

        // Net rule: submit needs an enabled error handler and a picker value other than 4. For
        // example, enabled with value 2 gives true, while enabled with value 4, or disabled with
        // any value, gives false.
        if((29 & flags) != 0) {
            if(!errorHandlerEnabled) {
                submitEnabled = false;
            }
        }
        else {
            submitEnabled = false;
        }

        // Bit 16 alone triggers the static setup: localized texts by key, both click listeners,
        // the input filter and the hint. These are written on a full refresh, not on every
        // presenter change.
        if((flags & 16) != 0) {
            EditTextBindings.setLocalizedText(this.promptText, "telcoasso.prompt.needauth");
            EditTextBindings.setLocalizedText(this.phoneNumberLabel, "telcoasso.prompt.phonenumber");
            this.linkText.setOnClickListener(this.linkClickListener);
            this.submitButton.setOnClickListener(this.submitClickListener);
            EditTextBindings.setLocalizedText(this.submitButton, "action.submit");
            EditTextBindings.applyInputFilter(this.phoneNumberInput);
            EditTextBindings.setHintText(this.phoneNumberInput, "settings.user.phonenumber");
        }

        if((flags & 26) != 0) {
            TextViewBindings.setTextIfChanged(this.linkText, url);
            TextViewBindings.setTextIfChanged(this.messageText, name);
        }

        if((flags & 29) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }

        // The phone input's listener is replaced only on a presenter change or full refresh. A
        // pass caused only by a slot change leaves it untouched, even though watcher is null
        // there.
        if((flags & 24) != 0) {
            TextViewBindings.setTextChangeListener(this.phoneNumberInput, watcher);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending slot bits are replaced. Bit 16 is in every mask
            // (24, 26, 29 and 31), so nothing is skipped.
            this.dirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left since the last executeBindings counts as a pending binding.
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }

            return true;
        }
    }

    /**
     * Forwards each text change on the phone input to the presenter. executeBindings assigns that
     * presenter before handing the watcher to the input, and only builds the watcher when a
     * presenter exists.
     */
    public static final class PhoneNumberWatcher implements TextViewBindings.TextChangeListener {
        NewPhoneNumberContract.Presenter presenter;

        @Override
        public void onTextChanged(CharSequence text) {
            this.presenter.onPhoneNumberChanged(text);
        }
    }

}
