/*
 * Collects a typed code and passes it to the host activity, which must implement CodeListener.
 * onCreate reads the code type and a numeric codeReceivedBy value from the arguments. onCreateView
 * uses both to choose the title, the keyboard type and whether the subtitle shows. A text watcher
 * keeps the next button and the error display in step with the input. onClick passes the code on
 * only when the inherited state is 1 and disables next, and onShow, onHide, onReset and onError
 * each enable it again.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.deezer.android.ui.activity.TelcoActivity;

import unnamed.R.id;
import unnamed.R.layout;

public final class CodeFormFragment extends InputStepFragment {

    /**
     * Copied from the arguments in onCreate; it defaults to 0 when absent, which matches neither
     * title branch below.
     */
    private int codeReceivedBy;
    private TextView titleView4;
    private CodeType codeType;
    private TextView subtitleView;
    private EditText codeField;
    private CodeListener listener;

    public CodeFormFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout.fragment_featurette_code_form, container, false);
        this.titleView4 = (TextView) rootView.findViewById(id.fragment_featurette_email_form_text_title);
        CharSequence titleText = "";
        // codeType is set in onCreate, so onCreate must run first; a missing codeType argument
        // leaves it null, and the switch then throws NullPointerException.
        switch (codeType) {
            case CONFIRMATION_CODE:
                // For example, codeReceivedBy 2, -2 or -51 gives the SMS title, and 3, -3 or -52
                // gives the e-mail title; any other value, such as the default 0, leaves the title
                // empty.
                if (2 == codeReceivedBy || -2 == codeReceivedBy || -51 == codeReceivedBy) {
                    titleText = Strings.get("telcoasso.msg.codebysms");
                } else if (3 == codeReceivedBy || -3 == codeReceivedBy || -52 == codeReceivedBy) {
                    titleText = Strings.get("telcoasso.msg.codebyemail");
                }
                break;
            case DIRECT_CODE:
                TelcoActivity activity = (TelcoActivity) getActivity();
                titleText = Strings.format("telcoasso.title.entercode.operator", new String[]{activity.item.operatorName});
                break;
            default:
                titleText = "Please enter a code TXT";
                break;
        }
        this.titleView4.setText(titleText);
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(1);

        codeField = (EditText) rootView.findViewById(id.fragment_featurette_code_form_edittext_code);
        // Only direct codes switch the field to visible-password text, so the typed code stays
        // readable; confirmation codes keep the layout's input type.
        if (CodeType.DIRECT_CODE.equals(this.codeType)) {
            codeField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        this.codeField.setHint(Strings.get("telco.placeholder.code"));
        this.codeField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit recomputes the next-button state. A valid code also clears any error
                // shown, while an invalid one leaves the last error in place.
                CodeFormFragment.this.updateNextState(CodeFormFragment.this.codeField.getText(), FieldType.CODE);
                if (CodeFormFragment.isInputValid(s, FieldType.CODE)) {
                    CodeFormFragment.this.updateErrorState("", FieldType.CODE, s, false);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.subtitleView = (TextView) rootView.findViewById(id.fragment_featurette_code_form_text_subtitle);
        if (CodeType.DIRECT_CODE.equals(this.codeType)) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            TelcoActivity activity = (TelcoActivity) getActivity();
            this.subtitleView.setText(Strings.format("telcoasso.title.entercode", new String[]{activity.item.operatorName}));
        }

        bindNextButton(rootView);
        refreshNextButton();
        bindProgressBar(rootView);
        bindProfileImage(rootView);
        bindContentView(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and hold codeType; codeReceivedBy is optional.
        this.codeType = (CodeType) this.getArguments().get("codeType");
        this.codeReceivedBy = this.getArguments().getInt("codeReceivedBy", 0);
    }

    @Override
    protected String getTitleKey() {
        String titleKey;
        // CONFIRMATION_CODE and the default branch both give /confirmation_code.
        switch (codeType) {
            case CONFIRMATION_CODE:
                titleKey = "/confirmation_code";
                break;
            case DIRECT_CODE:
                titleKey = "/direct_code";
                break;
            default:
                titleKey = "/confirmation_code";
        }

        return titleKey;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (CodeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EventListener");
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case id.input_step_next:
                    // In state 1 the text is sent and next stays disabled until a later callback
                    // enables it; any other state shows the invalid-code message and does not call
                    // the listener.
                    if (this.state == 1) {
                        this.disableNext();
                        listener.onCodeEntered(this.codeField.getText().toString());
                    } else {
                        CharSequence message = Strings.get("telcoasso.error.code.invalid");
                        this.updateErrorState(message, FieldType.CODE, this.codeField.getText().toString(), false);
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
        // Showing the step enables next and shows the stream-problem message, with the last flag
        // true, unlike the watcher's false.
        this.enableNext();
        CharSequence message = Strings.get("message.error.talk.streamProblem");
        this.updateErrorState(message, FieldType.CODE, codeField.getText(), true);
    }

    @Override
    public void onHide() {
        this.enableNext();
    }

    @Override
    public void onReset() {
        // Reset enables next and shows the invalid-code message for the current text.
        this.enableNext();
        CharSequence message = Strings.get("telcoasso.error.code.invalid");
        this.updateErrorState(message, FieldType.CODE, this.codeField.getText(), true);
    }

    @Override
    public void onError(String error, int code) {
        this.enableNext();
        // Codes -52, -51, -50, 2, 3 and 4 only enable next and leave the error display as it is;
        // any other code, for example -9, also shows the invalid-code message.
        switch (code) {
            case -52:
            case -51:
            case -50:
            case 2:
            case 3:
            case 4:
                return;
            default:
                updateErrorState(Strings.get("telcoasso.error.code.invalid"), FieldType.PHONE, this.codeField
                        .getText().toString(), true);
        }
    }

    public interface CodeListener {
        void onCodeEntered(String code);
    }

    public enum CodeType {
        CONFIRMATION_CODE,
        DIRECT_CODE
    }
}
