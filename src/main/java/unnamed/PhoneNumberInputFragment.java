/*
 * Screen for typing a new phone number and picking its country, shown in one of two layouts chosen
 * by the theme argument. onCreate hands this view to NewPhoneNumberPresenter.attach, and the
 * presenter then drives the view through the View2 methods. The shared CountryChoicesProvider
 * receives its list through setRecipient, is initialised and loaded in onViewCreated, and is
 * prepared each time the picker dialog opens. The picker reports the choice back through
 * CountryPickListener. The phone layout's error display reads the presenter's PhoneNumberField
 * through PhoneErrorCallback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.widget.ErrorFloatLabelLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * View of new phone number input screen.
 */
public final class PhoneNumberInputFragment extends Fragment implements NewPhoneNumberContract.View2 {

    @NonNull
    private final CountryChoicesProvider formHelper = new CountryChoicesProvider(Constants.EMPTY);

    /**
     * Package-visible and never assigned in this class; it must be set before onCreateView binds
     * it and the lifecycle methods call it.
     */
    NewPhoneNumberContract.Presenter presenter;
    private FloatLabelAndDeleteAndErrorLayout phoneLayout;

    private AppCompatEditText phoneInput;

    public static PhoneNumberInputFragment newInstance(ThemeData theme) {
        final PhoneNumberInputFragment fragment = new PhoneNumberInputFragment();
        final Bundle args = new Bundle();
        args.putInt("theme", theme.styleRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void showCountryPicker() {
        // prepare is called on every opening, before the provider is given to the dialog.
        this.formHelper.prepare();
        // The listener holds the provider and presenter only weakly, so an open dialog does not
        // keep them reachable.
        ButtonLabels.showSingleChoice(
                Strings.get("form.select.country"),
                true,
                this.formHelper,
                new CountryPickListener(this.formHelper, this.presenter));
    }

    @Override
    public final void setRecipient(CountryList<Avatar> countries) {
        // Replaces the list the provider draws countries from; the next showCountryPicker uses it.
        this.formHelper.countrySource = countries;
    }

    @Override
    public final void requestPhoneFocus() {
        // The keyboard and focus are cleared first, then the layout takes focus and opens the
        // keyboard again.
        hideKeyboard();
        phoneLayout.requestFocus();
        phoneLayout.showKeyboard();
    }

    @Override
    public final void hideKeyboard() {
        IoUtils.hideKeyboard(getContext(), this.phoneInput);
        phoneLayout.clearFocus();
    }

    @Override
    public final void showError() {
        phoneLayout.showError();
    }

    @Override
    public final void showPhoneNumber() {
        // The text comes from the presenter and overwrites whatever the field holds.
        phoneLayout.getEditText().setText(presenter.getPhoneText());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewPhoneNumberPresenter.attach(this,
                AppConfig.current(),
                ImageUrlBuilder.create(),
                (LoginActions) getFragmentManager().findFragmentByTag(LoginTaskFragment.TAG),
                EventBus.getDefault(), savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view;
        // The theme style stored by newInstance picks the layout; any other value gets the second
        // layout.
        if (getArguments().getInt("theme") == 2131493016) {
            FragmentMsisdnRelogPhoneBinding binding = LayoutBinder.inflate(inflater, 2130968796, container);
            binding.setPresenter(this.presenter);

            this.phoneLayout = binding.phoneNumberLayout;
            this.phoneInput = binding.phoneNumberInput;
            view = binding.root;
        } else {
            FragmentMsisdnSettingsUpdatePhoneBinding binding = LayoutBinder.inflate(inflater, 2130968799, container);
            // This layout's binding takes the presenter through setViewModel, where the first
            // layout uses setPresenter.
            binding.setViewModel(this.presenter);

            this.phoneLayout = binding.phoneInputLayout;
            this.phoneInput = binding.phoneNumberInput;
            view = binding.root;
        }
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // super saves first, then the presenter adds its state to the same bundle, which onCreate
        // later passes back to attach.
        super.onSaveInstanceState(outState);
        this.presenter.saveState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.presenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.presenter.onStop();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider is initialised with the activity before its countries are loaded;
        // showCountryPicker later prepares this same provider.
        this.formHelper.init(getActivity());
        this.formHelper.loadCountries();

        Context context = getContext();
        Resources res = getResources();

        // Load and crop logo
        AppCompatImageView logo = (AppCompatImageView) view.findViewById(R.id.retail_base_logo);
        // Only layouts that contain the logo view load the logo.
        if (logo != null) {
            // The logo URL comes from the presenter, given a pixel size read from a dimension
            // resource. The image is transformed using two more dimension sizes and a colour, with
            // placeholder and error drawables set.
            Glide.with(context)
                    .load(this.presenter.getResourceString(res.getDimensionPixelSize(2131427941)))
                    .transform(
                            new BitmapTransformation[]{ImageTransformations.create(
                                    context,
                                    res.getDimensionPixelSize(2131427942),
                                    res.getDimensionPixelSize(2131427705),
                                    ContextCompat.getColor(context, 2131558607),
                                    TransformationType.DEFAULT
                            )})
                    .placeholder(2130838143)
                    .error(2130838151)
                    .into(logo);
        }

        // Initialize phone input
        phoneLayout.getLabel().setText(Strings.get("settings.user.phonenumber"));
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener());
        phoneLayout.setErrorInterface(new PhoneErrorCallback());
        // Focus is read first. The layout is then set to focused and straight after to the real
        // focus, so with no focus the end state is unfocused.
        boolean hasFocus = phoneInput.hasFocus();
        phoneLayout.updateFocusState(true);
        phoneLayout.updateFocusState(hasFocus);
        EditTextHelper.configure(phoneInput, null);
    }

    /**
     * A onClick proxy for the picker.
     */
    static final class CountryPickListener implements OnClickListener {

        /**
         * A reference to the form helper, we lose if it is GC'd.
         */
        private WeakReference<CountryChoicesProvider> formRef;
        /**
         * A reference to the presenter, we lose if it is GC'd.
         */
        private WeakReference<NewPhoneNumberContract.Presenter> presenterRef;

        /**
         * Construct an instance.
         *
         * @param form      The form the dialog has been created from.
         * @param presenter The presenter to notify of the selection.
         */
        public CountryPickListener(
                @NonNull CountryChoicesProvider form, @NonNull NewPhoneNumberContract.Presenter presenter) {
            this.formRef = new WeakReference<>(form);
            this.presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Passes the selected country to the presenter, if both are still referenced.
         *
         * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
         */
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            final CountryChoicesProvider form = this.formRef.get();
            final NewPhoneNumberContract.Presenter presenter = this.presenterRef.get();
            // If either reference was collected, the click is ignored. The which index is not
            // used; the selection is read from the provider and cast to Avatar.
            if (presenter != null && form != null) {
                presenter.onCountrySelected((Avatar) form.getSelectedItem());
            }
        }
    }

    /**
     * Copies every focus change of the phone input onto the layout's focus state.
     */
    final class PhoneFocusListener implements OnFocusChangeListener {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            phoneLayout.updateFocusState(hasFocus);
        }
    }

    /**
     * Answers the layout's error questions from the presenter's phone field, where a stored result
     * takes precedence over the live input state.
     */
    final class PhoneErrorCallback implements ErrorFloatLabelLayout.ErrorInterface {

        @Override
        public final boolean isInvalid() {
            // Invalid whenever the field reports it is not valid, independent of whether an error
            // is currently shown.
            return !presenter.getPhoneField().isValid();
        }

        @Override
        public final CharSequence getErrorMessage() {
            PhoneNumberField phoneField = presenter.getPhoneField();
            // With a result, its message is used, and a null result gives no message; without a
            // result, the live input state's message is used.
            if (phoneField.hasResult()) {
                FieldResult error = phoneField.getResult();
                if (error != null) {
                    return error.message;
                }
                return null;
            }
            return phoneField.input.state.message;
        }

        @Override
        public final boolean isErrorShown() {
            // As getErrorMessage: with a result, the result decides; without one, the input state.
            PhoneNumberField phoneField = presenter.getPhoneField();
            if (phoneField.hasResult()) {
                FieldResult error = phoneField.getResult();
                return (error != null) && error.hasError();
            }
            return phoneField.input.state.hasError();
        }

        @Override
        public final void restoreInput() {
            AppCompatEditText editText = phoneInput;
            PhoneNumberField phoneField = presenter.getPhoneField();
            final String text;
            // The restored text follows the same rule: without a result, the input state's text;
            // with a result, its text, or null when the result is null.
            if (!phoneField.hasResult()) {
                text = phoneField.input.state.text;
            } else {
                FieldResult error = phoneField.getResult();
                text = (error != null) ? error.text : null;
            }
            editText.setText(text);
        }
    }
}
