package com.deezer.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import deezer.android.app.DZMidlet;

import unnamed.AbstractLoginFragment;
import unnamed.ActivityLauncher;
import unnamed.AppConfig;
import unnamed.ButtonLabels;
import unnamed.ConnectionManager;
import unnamed.Credentials;
import unnamed.Item;
import unnamed.LoginChecker;
import unnamed.NetworkRequest;
import unnamed.PreferenceStore2;
import unnamed.ProgressDialogFragment;
import unnamed.R;
import unnamed.RequestExecutor;
import unnamed.SignInFragment;
import unnamed.SignUpFragment;
import unnamed.SignupFieldsFragment;
import unnamed.SocialLoginFragment;
import unnamed.Strings;
import unnamed.ToolbarHost;
import unnamed.UserProfile3;
import unnamed.UserSession;
import unnamed.WelcomeFragment;

/**
 * The screen of a signed-out user: the welcome screen with the mobile operators' offers, then the
 * email sign-in and sign-up forms. Sign-in and sign-up go to the server through the request
 * queues; once the user is signed in, {@link LoginChecker} opens the main screen and this screen
 * closes. A session kept from an earlier sign-in is resumed at once.
 */
public final class LoginPageActivity extends ToolbarHost implements WelcomeFragment.EventListener,
        AbstractLoginFragment.LoginListener, SignupFieldsFragment.SignupFieldsListener,
        SocialLoginFragment.SocialLoginListener {
    /** The extra that names the form to show over the welcome screen at once (login or sign-up). */
    public static final String EXTRA_FORM = "form";
    public static final String FORM_LOGIN = "login";
    public static final String FORM_SIGNUP = "signup";

    /** Queue priority of this screen's requests; they replace no other request. */
    private static final int COMMAND = 10;

    /** The welcome screen's title. */
    public CharSequence title;

    /** Set while a sign-in runs, so that a second submit does not start another. */
    private boolean signingIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = Strings.get("title.welcome");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new WelcomeFragment()).commit();
            if (FORM_LOGIN.equals(getIntent().getStringExtra(EXTRA_FORM))) {
                onLoginClicked();
            } else if (FORM_SIGNUP.equals(getIntent().getStringExtra(EXTRA_FORM))) {
                onSignupClicked();
            }
        }
        loadOperators();
        if (PreferenceStore2.getInstance().contains(ConnectionManager.SESSION_TOKEN_KEY)) {
            // A kept session: the user signed in before and did not sign out. The app's start-up
            // signs in with it; this screen waits for that sign-in.
            signIn(true);
        }
    }

    /** Asks the server for the operators that offer the app; the welcome screen lists them. */
    private void loadOperators() {
        operators.loading = true;
        operators.notifyChanged();
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "operator.getList", false) {
            @Override
            protected void onSuccess(JSONObject results) {
                JSONArray data = results.optJSONArray("data");
                final List<Item> items = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject operator = data.optJSONObject(i);
                    Item item = new Item();
                    item.name = operator.optString("NAME");
                    item.operatorName = operator.optString("OFFER_NAME");
                    item.md5 = operator.optString("LOGO_MD5");
                    item.login = "";
                    items.add(item);
                }
                showOperators(items);
            }

            @Override
            protected void onFailure() {
                showOperators(new ArrayList<Item>());
            }
        });
    }

    private void showOperators(final List<Item> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operators.items = items;
                operators.loading = false;
                operators.notifyChanged();
            }
        });
    }

    /**
     * Signs in on a worker thread with what {@link AppConfig#getCredentials()} holds, or, for a
     * kept session (quiet), waits for the start-up's sign-in with it. On success the main screen
     * opens and this one closes; on failure the reason shows, except for a kept session, which
     * simply leaves the welcome screen up.
     */
    private void signIn(final boolean quiet) {
        if (signingIn) {
            return;
        }
        signingIn = true;
        final ProgressDialogFragment.ProgressState progress = ButtonLabels.showProgress(Strings.get("title.loading"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    if (!quiet) {
                        LoginChecker.checkLogin();
                    } else if (!awaitStartup()) {
                        error = "";
                    }
                } catch (RuntimeException e) {
                    error = e.getMessage();
                }
                final String message = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        signingIn = false;
                        progress.requestDismiss();
                        if (message == null) {
                            finish();
                        } else if (!quiet) {
                            ButtonLabels.showToast(message, true);
                        }
                    }
                });
            }
        }, "login").start();
    }

    /** Waits for the start-up's sign-in; true when it signed the user in. */
    private static boolean awaitStartup() {
        try {
            if (DZMidlet.startup != null) {
                DZMidlet.startup.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return UserSession.isActive(AppConfig.getSession());
    }

    /**
     * Shows the form over the welcome screen, which is only hidden: it builds its operator list
     * once per view, so its view has to outlive the form (back shows it again as it was).
     */
    private void show(Fragment form) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(R.id.content, form).addToBackStack(null).commit();
    }

    // == WelcomeFragment.EventListener ==

    @Override
    public void onLoginClicked() {
        show(new SignInFragment());
    }

    @Override
    public void onSignupClicked() {
        show(new SignUpFragment());
    }

    /** The operator's association screen takes over, with the operator chosen. */
    @Override
    public void onOperatorChosen(Item operator) {
        Intent intent = new Intent(this, TelcoActivity.class);
        intent.putExtra(TelcoActivity.EXTRA_OPERATOR_NAME, operator.name);
        intent.putExtra(TelcoActivity.EXTRA_OPERATOR_OFFER, operator.operatorName);
        intent.putExtra(TelcoActivity.EXTRA_OPERATOR_LOGO, operator.md5);
        startActivity(intent);
    }

    // == AbstractLoginFragment.LoginListener: the email sign-in form ==

    /** The email and password typed in the form (its name and phone fields) sign the user in. */
    @Override
    public void onWelcomeBack() {
        Credentials credentials = AppConfig.getCredentials();
        credentials.email = formData.name;
        credentials.password = formData.phone;
        credentials.token = null;
        signIn(false);
    }

    /** No second way to sign in is offered under the form. */
    @Override
    public boolean canLogin() {
        return false;
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        return "";
    }

    /**
     * The forgotten-password link: the replacement server has no page to reset a password, so
     * the user is told what the sign-in error says about it.
     */
    @Override
    public void onScreenShown() {
        ButtonLabels.showToast(Strings.get("message.login.error"), true);
    }

    @Override
    public void onScreenHidden() {
        // The form was cleared: this screen keeps nothing of it.
    }

    @Override
    public void onRetry() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onEmailChanged(String mail) {
        // The forms keep what was typed (formData); nothing else follows the email.
    }

    /** The terms of use are the server's page that the offers name (/legal/terms). */
    @Override
    public void onTermsClicked() {
        ActivityLauncher.launchWebView(PreferenceStore2.getInstance().getString(NetworkRequest.SERVER_URL_KEY, "")
                + "/legal/terms", true);
    }

    // == SignupFieldsFragment.SignupFieldsListener: the email sign-up form ==

    /**
     * The form's email, password, user name, age and gender (its name, phone, lastName, id and
     * gender fields) make the account on the server, which then signs the user in.
     */
    @Override
    public void onSubmitted() {
        final UserProfile3 form = formData;
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.signup", true,
                "email", form.name, "password", form.phone, "name", form.lastName,
                "age", form.id, "sex", form.gender.getCode()) {
            @Override
            protected void onSuccess(JSONObject results) {
                final String token = results.optString("ARL");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Credentials credentials = AppConfig.getCredentials();
                        credentials.email = form.name;
                        credentials.password = null;
                        credentials.token = token;
                        signIn(false);
                    }
                });
            }

            @Override
            protected void onFailure() {
                final String message = errorMessage;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ButtonLabels.showToast(TextUtils.isEmpty(message)
                                ? Strings.get("message.error.server.v2") : message, true);
                    }
                });
            }
        });
    }

    @Override
    public boolean shouldShowSecondary() {
        return false;
    }

    @NonNull
    @Override
    public CharSequence getSecondaryText() {
        return "";
    }

    @Override
    public void onFormActionRequested() {
        onLoginClicked();
    }

    @Override
    public void onFormResetRequested() {
        // The form was cleared: this screen keeps nothing of it.
    }

    @Override
    public void onSecondaryRequested() {
        getSupportFragmentManager().popBackStack();
    }

    // == SocialLoginFragment.SocialLoginListener ==

    /** The social networks' sign-in SDKs are not in this build: their buttons sign nobody in. */
    @Override
    public void onFacebookClicked() {
        ButtonLabels.showToast(Strings.get("MS-global-signing-unabletosigning"), true);
    }

    @Override
    public void onGooglePlusClicked() {
        ButtonLabels.showToast(Strings.get("MS-global-signing-unabletosigning"), true);
    }
}
