/*
 * Collects an e-mail address and passes it to the host activity, which must implement
 * EmailListener. A text watcher updates the next button and clears errors as the user types. The
 * field is filled in advance from the TelcoActivity item's login when that login contains '@'.
 * onClick submits only when the inherited state is 1 and disables next, and onShow and onError
 * enable it again and set error messages.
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

public final class EmailFormFragment extends InputStepFragment {

    private TextView titleView2;
    private EditText emailField;
    private EmailListener listener;

    public EmailFormFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout.fragment_featurette_email_form, container, false);
        titleView2 = (TextView) rootView.findViewById(id.fragment_featurette_email_form_text_title);
        titleView2.setText(Strings.get("telcoasso.title.enteremail"));

        emailField = (EditText) rootView.findViewById(id.fragment_featurette_email_form_edittext_email);
        emailField.setHint(Strings.get("title.login.email"));
        emailField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EmailFormFragment.this.updateNextState(EmailFormFragment.this.emailField.getText
                        (), FieldType.EMAIL);
                // A valid address clears the error, and an invalid one leaves the current message
                // as it is.
                if (EmailFormFragment.isInputValid(s.toString(), FieldType.EMAIL)) {
                    EmailFormFragment.this.updateErrorState("", FieldType.EMAIL, EmailFormFragment.this
                            .emailField.getText().toString(), false);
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
        // Unlike the code form, this code allows a missing activity, item or login here, which
        // just leaves the field empty.
        TelcoActivity activity = (TelcoActivity) getActivity();
        if (activity != null) {
            Item item = activity.item;
            if (item != null) {
                String email = item.login;
                if (email != null && email.contains("@")) {
                    // Setting the text fires the watcher added above, so the next state is
                    // computed for the filled-in value.
                    emailField.setText(email);
                }
            }

        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (EmailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EventListener");
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case id.input_step_next:
                    // In state 1 the address is sent and next stays disabled until onShow or
                    // onError enables it; otherwise the invalid-email message is shown and nothing
                    // is sent.
                    if (this.state == 1) {
                        this.disableNext();
                        listener.onEmailEntered(this.emailField.getText().toString());
                    } else {
                        CharSequence message = Strings.get("telcoasso.error.email.invalid");
                        this.updateErrorState(message, FieldType.EMAIL, this.emailField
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
        // Showing the step enables next and sets the stream-problem message, with the last flag
        // true.
        this.enableNext();
        CharSequence message = Strings.get("message.error.talk.streamProblem");
        this.updateErrorState(message, FieldType.EMAIL, emailField.getText().toString(), true);
    }

    @Override
    protected String getTitleKey() {
        return "/email_form";
    }

    @Override
    public void onError(String error, int code) {
        this.enableNext();
        // Codes -52, -51, -50, 2, 3 and 4 only enable next.
        switch (code) {
            case -52:
            case -51:
            case -50:
            case 2:
            case 3:
            case 4:
                return;
            // For -11, -10 and -9, two error updates run in order, first the joined stream-problem
            // text and then the invalid-email text, so the invalid-email text is applied last.
            case -11:
            case -10:
            case -9:
                updateErrorState(TextUtils.concat(Strings.get("message.error" +
                                ".talk.streamProblem"), Strings.get
                        ("")), FieldType.PHONE, emailField.getText().toString(), true);
                // falls through to the invalid-input message
            default:
                updateErrorState(Strings.get("telcoasso.error.email.invalid"), FieldType.PHONE, emailField.getText().toString
                        (), true);
        }
    }

    public interface EmailListener {
        void onEmailEntered(String email);
    }
}
