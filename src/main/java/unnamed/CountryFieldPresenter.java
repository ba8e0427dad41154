package unnamed;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

/**
 * Country field of the account form. It is always valid and never missing, and the chosen country
 * is stored in the form data.
 */
public class CountryFieldPresenter implements View.OnClickListener, FormFieldView {
    private static final String TAG = CountryFieldPresenter.class.getCanonicalName();
    @NonNull
    private CountryChoicesProvider countryPicker = new CountryChoicesProvider(Constants.EMPTY);
    /**
     * View for the Country name
     */
    private TextView countryNameView;
    /**
     * The fragment to work on.
     */
    @NonNull
    private AccountFormFragment fragment;
    /**
     * View for the Country code
     */
    private TextView countryCodeView;

    /**
     * Builds a new presenter, based on it's fragment. The fragment data will be processed when the presenter is bound.
     * @param fragment the fragment to work on.
     */
    public CountryFieldPresenter(@NonNull AccountFormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc} Cleans up the fragment, that will enable it to be GC.
     */
    @Override
    @UiThread
    public final void unbind() {
        this.fragment = null;
    }

    /**
     * {@inheritDoc}. The view will not be active until a call to {@link #refresh()} is made.
     */
    @Override
    @UiThread
    public final void bind(View view) {
        this.countryNameView = (TextView)view.findViewById(R.id.country);
        if (this.countryNameView != null) {
            this.countryNameView.setText(Strings.get("title.country"));
            this.countryNameView.setOnClickListener(this);
        }
        view.findViewById(R.id.country_selector_button).setOnClickListener(this);
        this.countryCodeView = (TextView)view.findViewById(R.id.country_code);
    }

    /**
     * {@inheritDoc} In the implementation of the country view the country code and country name will be set from the
     * {@link UserProfile3} from the fragment.
     */
    @Override
    @UiThread
    public final void refresh() {
        Avatar avatar;
        // The form data can be null before it loads, and then nothing is shown.
        UserProfile3 userProfile3 = this.fragment.formData;
        if (userProfile3 != null) {
            CountryList countrySource = userProfile3.avatar;
            this.countryPicker.countrySource = countrySource;
            this.countryPicker.refresh();
            // Read again after reload, in case reload changed the fragment's form data.
            userProfile3 = this.fragment.formData;
            if (userProfile3 != null) {
                avatar = userProfile3.getPicture();
                if (avatar != null) {
                    this.countryNameView.setText(avatar.name);
                    this.countryCodeView.setText(avatar.dialCode);
                }
            }
        }
    }

    /**
     * {@inheritDoc} Not Implemented
     */
    @Override
    public final void revalidate() {
    }

    /**
     * {@inheritDoc} Country is always valid.
     */
    @Override
    public final boolean isValid() {
        return true;
    }

    /**
     * {@inheritDoc} Not Implemented
     */
    @Override
    public final boolean hasMissingField() {
        return false;
    }

    /**
     * {@inheritDoc} - Not implemented.
     */
    @Override
    public final void clearFieldFocus() {
    }

    @Override
    @NonNull
    public final String getTitle() {
        return "";
    }

    @Override
    @NonNull
    public final CharSequence getMessage() {
        return "";
    }

    @Override
    @NonNull
    public final String getSubmitLabel() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country:
            case R.id.country_selector_button:
                Log2.debug();
                this.fragment.hideKeyboard();
                CountryChoicesProvider picker = this.countryPicker;
                picker.clearFilter();
                // The listener takes the form data as it is now; a later replacement of formData
                // is not seen by this dialog.
                ButtonLabels.showChoiceDialog(Strings.get("form.select.country"), true, picker, new CountrySelectListener(this.countryPicker, this.fragment.formData));
                AppComponents.from(this.fragment.getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.Action.CLICK, TrackingEvent.Category.COUNTRY, this.fragment.getScreenType(), null));
                return;
            default:
                return;
        }
    }

    /**
     * Applies the index chosen in the picker to the profile's country list, then notifies
     * observers so that views refresh.
     */
    static final class CountrySelectListener implements DialogInterface.OnClickListener {
        private CountryChoicesProvider selector;
        private UserProfile3 country;

        public CountrySelectListener(@NonNull CountryChoicesProvider selector, @Nullable UserProfile3 country) {
            this.selector = selector;
            this.country = country;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            int selectedIndex = this.selector.selectedIndex;
            if (this.country != null) {
                this.country.avatar.select(selectedIndex);
                this.country.notifyChanged();
            }
        }
    }
}
