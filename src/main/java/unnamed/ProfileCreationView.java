/*
 * Profile-creation form with rows for pseudonym, gender, age and photo and a for-kids switch. Each
 * row click goes to the PageHost presenter, which writes chosen values back through the setters.
 * updateSubmitState enables submit only when name, gender and age pass their checks, the app
 * component was ready when the view was created, and no load is running. setLoading re-runs that
 * check; the name, gender and age setters do not, so their callers must run it. presenter must be
 * assigned before any click or switch change.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.deezer.android.ui.actionbar.BaseToolbar;

public final class ProfileCreationView extends BaseFragment implements OnClickListener, OnCheckedChangeListener {
    private TextView ageValue;
    private View ageRow;
    private View genderRow;
    private TextView genderValue;
    private View nameRow;
    private TextView nameValue;
    private View photoRow;
    private View kidsRow;
    private SwitchCompat forKidsSwitch;
    private boolean loading;
    private boolean nameSet;
    public PageHost presenter;
    public ImageView photoView;
    public boolean ready;

    private TextView submitButton;

    public final void updateSubmitState() {
        CharSequence name = this.nameValue.getText();
        String gender = this.genderValue.getText().toString();
        String age = this.ageValue.getText().toString();
        // The name counts only after setNameText, so the label placeholder from onCreateView never
        // validates; "Al" passes with length 2, "A" fails.
        boolean validName = this.nameSet && name != null && name.length() >= 2;
        boolean validGender;
        // Gender is valid only when the shown text equals WOMAN or MAN ignoring case, so the form
        // label placeholder keeps submit disabled.
        if (gender.equalsIgnoreCase(GenderAdapter.Gender.WOMAN.toString()) || gender.equalsIgnoreCase(GenderAdapter.Gender.MAN.toString())) {
            validGender = true;
        } else {
            validGender = false;
        }
        // The age text goes through Validator.isValid; ready is sampled in onCreateView and
        // loading comes from setLoading.
        if (validName && validGender && Validator.isValid(age) && this.ready && !this.loading) {
            this.submitButton.setEnabled(true);
        } else {
            this.submitButton.setEnabled(false);
        }
    }

    public final void setNameText(CharSequence pseudo) {
        this.nameValue.setText(pseudo);
        this.nameSet = true;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        // Re-evaluated at once, so submit turns off while loading and can turn back on when
        // loading ends.
        updateSubmitState();
    }

    @Override
    public final void onBind(BaseFragment2 controller) {
    }

    public final void setGenderText(CharSequence gender) {
        this.genderValue.setText(gender);
    }

    public final void setAgeText(CharSequence ageRange) {
        this.ageValue.setText(ageRange);
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the for-kids switch is handled; its new state goes straight to the presenter.
        if (buttonView.getId() == 2131756048) {
            this.presenter.setForKids(isChecked);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case 2131756031:
                this.presenter.onNameClick();
                return;
            case 2131756034:
                this.presenter.onPhotoClick();
                return;
            case 2131756038:
                this.presenter.onGenderClick();
                return;
            case 2131756042:
                this.presenter.onAgeClick();
                return;
            case 2131756046:
                // Toggling from the row fires onCheckedChanged, so a row tap reaches the presenter
                // the same way a direct switch change does.
                this.forKidsSwitch.toggle();
                return;
            case 2131756050:
                this.presenter.onSubmitClick();
                return;
            default:
                return;
        }
    }

    @NonNull
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130968817, container, false);
        // ready is read once here and stays the same until the view is created again.
        this.ready = getAppComponent().isReady();
        this.loading = false;

        this.nameRow = rootView.findViewById(2131756031);
        this.nameValue = (TextView) this.nameRow.findViewById(2131756033);

        this.photoRow = rootView.findViewById(2131756034);
        // The photo row is hidden but is still bound below and given a label, an image and a click
        // listener.
        this.photoRow.setVisibility(View.GONE);
        rootView.findViewById(2131756037).setVisibility(View.GONE);

        this.photoView = (ImageView) this.photoRow.findViewById(2131756035);

        this.kidsRow = rootView.findViewById(2131756046);
        this.forKidsSwitch = (SwitchCompat) this.kidsRow.findViewById(2131756048);
        this.forKidsSwitch.setOnCheckedChangeListener(this);
        this.genderRow = rootView.findViewById(2131756038);
        this.genderValue = (TextView) rootView.findViewById(2131756040);

        this.ageRow = rootView.findViewById(2131756042);
        this.ageValue = (TextView) rootView.findViewById(2131756044);
        this.submitButton = (TextView) rootView.findViewById(2131756050);
        this.submitButton.setText(Strings.get("action.profile.create"));
        // Submit starts disabled; only updateSubmitState turns it on.
        this.submitButton.setEnabled(false);
        ((TextView) this.nameRow.findViewById(2131756032)).setText(Strings.get("title.pseudo"));
        // Until setNameText runs, the value view shows the label text as a placeholder, and
        // nameSet stays false.
        this.nameValue.setText(Strings.get("title.pseudo"));
        this.nameRow.setOnClickListener(this);
        ((TextView) this.genderRow.findViewById(2131756039)).setText(Strings.get("form.label.gender"));
        // The gender and age values also start with their label text, which updateSubmitState has
        // to reject before a value is chosen.
        setGenderText(Strings.get("form.label.gender"));
        this.genderRow.setOnClickListener(this);
        ((TextView) this.ageRow.findViewById(2131756043)).setText(Strings.get("form.label.age"));
        setAgeText(Strings.get("form.label.age"));
        this.ageRow.setOnClickListener(this);
        ((TextView) this.photoRow.findViewById(2131756036)).setText(Strings.get("action.photo.choose"));
        this.photoView.setImageResource(2130838426);
        this.photoRow.setOnClickListener(this);
        ((TextView) this.kidsRow.findViewById(2131756047)).setText(Strings.get("profile.forkids.switch"));
        ((TextView) this.kidsRow.findViewById(2131756049)).setText(Strings.get("profile.forkids.switch.explanations.under12"));
        // The switch starts unchecked; setChecked notifies the listener only when the state
        // actually changes.
        this.forKidsSwitch.setChecked(false);
        // The switch's own id is not among onClick's cases, so its clicks do nothing there; its
        // state change still arrives through onCheckedChanged.
        this.forKidsSwitch.setOnClickListener(this);
        this.kidsRow.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        BaseToolbar toolbar = (BaseToolbar) rootView.findViewById(2131755450);
        ((ToolbarHost) getActivity()).setToolbar(toolbar);
        return rootView;
    }
}
