/*
 * Offers a choice between going on with e-mail or with phone, and reports the choice to the host
 * activity, which must implement PickerListener. Labels come from string resource ids instead of
 * Strings lookups. Both buttons send taps to onClick, which picks the callback by view id.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.R.id;
import unnamed.R.layout;
import unnamed.R.string;

public final class EmailOrPhonePickerFragment extends InputStepFragment implements View.OnClickListener {
    private TextView emailButton;
    private TextView phoneButton;
    private PickerListener listener;

    public EmailOrPhonePickerFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout.fragment_featurette_email_or_phone_picker, container, false);
        TextView textView = (TextView) rootView.findViewById(id.fragment_featurette_email_or_phone_picker_text_title);
        // setText with an int takes it as a string resource id and loads the text from resources.
        textView.setText(string.telcoasso_title_addaccount);
        emailButton = (TextView) rootView.findViewById(id.fragment_featurette_email_or_phone_picker_button_email);
        emailButton.setText(string.action_login_withemail);
        emailButton.setOnClickListener(this);
        phoneButton = (TextView) rootView.findViewById(id.fragment_featurette_email_or_phone_picker_button_phone);
        phoneButton.setText(string.action_login_withphone);
        phoneButton.setOnClickListener(this);
        bindProfileImage(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails at attach with a ClassCastException that names the activity when the activity
            // lacks PickerListener.
            this.listener = (PickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EventListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Taps after onDetach find a null listener and are ignored; the e-mail id calls
        // onEmailSelected, and the phone id calls onPhoneSelected.
        if (listener != null) {
            switch (view.getId()) {
                case id.fragment_featurette_email_or_phone_picker_button_email:
                    this.listener.onEmailSelected();
                    break;
                case id.fragment_featurette_email_or_phone_picker_button_phone:
                    this.listener.onPhoneSelected();
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches the activity once the fragment is detached.
        listener = null;
    }

    @Override
    protected String getTitleKey() {
        return "/email_or_phone_picker";
    }

    public interface PickerListener {
        void onPhoneSelected();

        void onEmailSelected();
    }
}
