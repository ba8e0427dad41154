package com.deezer.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AssociationSuccessLoggedFragment;
import unnamed.AssociationSuccessUnloggedFragment;
import unnamed.CodeFormFragment;
import unnamed.EmailFormFragment;
import unnamed.EmailOrPhonePickerFragment;
import unnamed.Item;
import unnamed.NetworkRequest;
import unnamed.PhoneFormFragment;
import unnamed.R;
import unnamed.RequestExecutor;
import unnamed.StepEventListener;
import unnamed.ToolbarHost;
import unnamed.UserSession;

/**
 * The screen of the mobile-operator association: the steps of the flow (choose email or phone,
 * enter it, enter the operator's code, success) show in it one after the other. It keeps the
 * operator the user chose and the picture shown at the top of each step. The operator's steps go
 * to the server through the request queues; a refusal goes back to the step on screen.
 */
public class TelcoActivity extends ToolbarHost implements EmailOrPhonePickerFragment.PickerListener,
        EmailFormFragment.EmailListener, PhoneFormFragment.PhoneListener, CodeFormFragment.CodeListener,
        AssociationSuccessLoggedFragment.LoggedListener, AssociationSuccessUnloggedFragment.UnloggedListener {
    /** The extras that name the operator chosen on the welcome screen. */
    public static final String EXTRA_OPERATOR_NAME = "operator_name";
    public static final String EXTRA_OPERATOR_OFFER = "operator_offer";
    public static final String EXTRA_OPERATOR_LOGO = "operator_logo";

    /** Queue priority of the association's requests; they replace no other request. */
    private static final int COMMAND = 10;
    /** The code a step gets when the server could not be reached (the steps' network problem). */
    private static final int NO_CONNECTION = -10;

    /** The operator the user is associating an account with. */
    @Nullable
    public Item item;
    /** The id of the picture the steps show ({@link unnamed.InputStepFragment}); none hides it. */
    @Nullable
    public String imageId;

    /** The email or phone number that the operator sent its code to. */
    @Nullable
    private String login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (item == null && getIntent().hasExtra(EXTRA_OPERATOR_NAME)) {
            item = new Item();
            item.name = getIntent().getStringExtra(EXTRA_OPERATOR_NAME);
            item.operatorName = getIntent().getStringExtra(EXTRA_OPERATOR_OFFER);
            item.md5 = getIntent().getStringExtra(EXTRA_OPERATOR_LOGO);
            item.login = "";
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new EmailOrPhonePickerFragment()).commit();
        }
    }

    private void show(Fragment step) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, step).addToBackStack(null).commit();
    }

    /** A request of the step on screen failed: the step shows why. */
    private void fail(final String message, final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment step = getSupportFragmentManager().findFragmentById(R.id.content);
                if (step instanceof StepEventListener) {
                    ((StepEventListener) step).onError(message, code);
                }
            }
        });
    }

    private static int codeOf(NetworkRequest request) {
        if (request.resultCode != NetworkRequest.RESULT_SERVER_ERROR) {
            return NO_CONNECTION;
        }
        try {
            return Integer.parseInt(request.errorCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onEmailSelected() {
        show(new EmailFormFragment());
    }

    @Override
    public void onPhoneSelected() {
        show(new PhoneFormFragment());
    }

    @Override
    public void onEmailEntered(String email) {
        requestCode(email);
    }

    @Override
    public void onPhoneEntered(String phone) {
        requestCode(phone);
    }

    /**
     * Asks the operator, through the server, to send a code to the email or phone number; the
     * code step then says how it was sent.
     */
    private void requestCode(final String target) {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "telco.requestCode", true,
                "operator", item == null ? null : item.name, "login", target) {
            @Override
            protected void onSuccess(JSONObject results) {
                final int receivedBy = results.optInt("RECEIVED_BY");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login = target;
                        if (item != null) {
                            item.login = target;
                        }
                        CodeFormFragment step = new CodeFormFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("codeType", CodeFormFragment.CodeType.CONFIRMATION_CODE);
                        args.putInt("codeReceivedBy", receivedBy);
                        step.setArguments(args);
                        show(step);
                    }
                });
            }

            @Override
            protected void onFailure() {
                fail(errorMessage, codeOf(this));
            }
        });
    }

    /**
     * The code goes to the server, which checks it with the operator; the success step then
     * offers what fits the user (done, or log in / sign up).
     */
    @Override
    public void onCodeEntered(String code) {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "telco.checkCode", true,
                "operator", item == null ? null : item.name, "login", login, "code", code) {
            @Override
            protected void onSuccess(JSONObject results) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(UserSession.isActive(AppConfig.getSession())
                                ? new AssociationSuccessLoggedFragment() : new AssociationSuccessUnloggedFragment());
                    }
                });
            }

            @Override
            protected void onFailure() {
                fail(errorMessage, codeOf(this));
            }
        });
    }

    @Override
    public void onOkClicked() {
        finish();
    }

    @Override
    public void onLoginClicked() {
        openLoginPage(LoginPageActivity.FORM_LOGIN);
    }

    @Override
    public void onSignupClicked() {
        openLoginPage(LoginPageActivity.FORM_SIGNUP);
    }

    private void openLoginPage(String form) {
        startActivity(new Intent(this, LoginPageActivity.class).putExtra(LoginPageActivity.EXTRA_FORM, form)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
