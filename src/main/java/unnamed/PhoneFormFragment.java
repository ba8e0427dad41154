/*
 * Collects a phone number and passes it to the host activity, which must implement PhoneListener.
 * It works like the e-mail form: a text watcher keeps the next button and the error display in
 * step with the input, and a login without '@' from the TelcoActivity item is filled in. onClick
 * submits only when the inherited state is 1 and disables next, and onShow and onError enable it
 * again.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.deezer.android.ui.activity.TelcoActivity;

import unnamed.R.id;
import unnamed.R.layout;

public final class PhoneFormFragment extends InputStepFragment {
    private TextView titleView3;
    private EditText phoneField;
    private PhoneListener listener;

    public PhoneFormFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout.fragment_featurette_phone_form, container, false);
        titleView3 = (TextView) rootView.findViewById(id.fragment_featurette_email_form_text_title);
        titleView3.setText(Strings.get("telcoasso.action.phone.enter"));
        phoneField = (EditText) rootView.findViewById(id.fragment_featurette_phone_form_edittext_phone);
        phoneField.setHint(Strings.get("telco.placeholder.phonenumber"));
        phoneField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change recomputes the next state from the field; a valid number clears the
                // error, and an invalid one leaves the current message.
                PhoneFormFragment.this.updateNextState(PhoneFormFragment.this.phoneField.getText(), FieldType.PHONE);
                if (PhoneFormFragment.isInputValid(s.toString(), FieldType.PHONE)) {
                    PhoneFormFragment.this.updateErrorState("", FieldType.PHONE, PhoneFormFragment.this.phoneField.getText().toString(), false);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        bindNextButton(rootView);
        refreshNextButton();
        bindProgressBar(rootView);
        bindProfileImage(rootView);
        bindContentView(rootView);
        // The activity and the item may be null here without failing, and the field then starts
        // empty.
        TelcoActivity activity = (TelcoActivity) getActivity();
        if (activity != null) {
            Item item = activity.item;
            if (item != null) {
                String phone = item.login;
                if (phone != null && !phone.contains("@")) {
                    phoneField.setText(phone);
                }
            }

        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (PhoneListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EventListener");
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case id.input_step_next:
                    // In state 1 the number is sent and next stays disabled until onShow or
                    // onError; other states show the invalid-phone message and call nothing.
                    if (this.state == 1) {
                        this.disableNext();
                        listener.onPhoneEntered(this.phoneField.getText().toString());
                    } else {
                        CharSequence message = Strings.get("telcoasso.error.phone.invalid");
                        this.updateErrorState(message, FieldType.CODE, this.phoneField
                                .getText().toString(), false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onShow() {
        // Enables next and sets the stream-problem message, with the last flag true, for the
        // current number.
        this.enableNext();
        CharSequence message = Strings.get("message.error.talk.streamProblem");
        this.updateErrorState(message, FieldType.PHONE, phoneField.getText().toString(), true);
    }

    @Override
    protected String getTitleKey() {
        return "/phone_form";
    }

    @Override
    public void onError(String error, int code) {
        this.enableNext();
        // The six codes -52, -51, -50, 2, 3 and 4 only enable next; any code not listed, such as
        // 0, shows the invalid-phone message.
        switch (code) {
            case -52:
            case -51:
            case -50:
            case 2:
            case 3:
            case 4:
                return;
            // For -11, -10 and -9, the joined stream-problem update runs first and the
            // invalid-phone update follows, so both are applied in that order.
            case -11:
            case -10:
            case -9:
                updateErrorState(TextUtils.concat(Strings.get("message.error" +
                                ".talk.streamProblem"), Strings.get
                        ("")), FieldType.PHONE, phoneField.getText().toString(), true);
                // falls through to the invalid-input message
            default:
                updateErrorState(Strings.get("telcoasso.error.phone.invalid"), FieldType.PHONE, phoneField.getText().toString
                        (), true);
        }
    }

    public interface PhoneListener {
        void onPhoneEntered(String phone);
    }
}
