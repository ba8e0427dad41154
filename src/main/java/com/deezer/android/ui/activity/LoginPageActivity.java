package com.deezer.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import deezer.android.app.DZMidlet;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import unnamed.AbstractLoginFragment;
import unnamed.ActivityHelper;
import unnamed.Component;
import unnamed.FragmentCacheComponent;
import unnamed.GoogleSignInPresenter;
import unnamed.NoOpComponent;
import unnamed.SessionListener;
import unnamed.AccountFormFragment;
import unnamed.Avatar;
import unnamed.AvatarParser;
import unnamed.Constants;
import unnamed.CountryList;
import unnamed.ActivityLauncher;
import unnamed.AppConfig;
import unnamed.ButtonLabels;
import unnamed.ConnectionManager;
import unnamed.Credentials;
import unnamed.DeeplinkThread;
import unnamed.Item;
import unnamed.LoginChecker;
import unnamed.NetworkRequest;
import unnamed.PreferenceStore2;
import unnamed.ProgressDialogFragment;
import unnamed.R;
import unnamed.RequestExecutor;
import unnamed.SignInFragment;
import unnamed.SignInMsisdnFirstStepFragment;
import unnamed.SignInMsisdnSecondStepFragment;
import unnamed.SignUpFragment;
import unnamed.SignUpMsisdnFirstStepFragment;
import unnamed.SignUpMsisdnSecondStepFragment;
import unnamed.SignupFieldsFragment;
import unnamed.SocialLoginFragment;
import unnamed.Strings;
import unnamed.ToolbarHost;
import unnamed.UserProfile3;
import unnamed.UserSession;
import unnamed.WelcomeFragment;

/**
 * The screen of a signed-out user: the welcome screen with the mobile operators' offers, then the
 * sign-in and sign-up forms, by email or by phone number (a first step for the number, a second
 * for the code that the server sends to it). Sign-in and sign-up go to the server through the
 * request queues; once the user is signed in, {@link LoginChecker} opens the main screen and this
 * screen closes. A session kept from an earlier sign-in is resumed at once.
 */
public final class LoginPageActivity extends ToolbarHost implements WelcomeFragment.EventListener,
        AbstractLoginFragment.LoginListener, SignupFieldsFragment.SignupFieldsListener,
        SocialLoginFragment.SocialLoginListener, SessionListener, GoogleSignInPresenter.SignInListener {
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
        FragmentCacheComponent.Builder builder = new FragmentCacheComponent.Builder(this);
        builder.lifecycleBuilder = this;
        accountProvider = builder.build();
        loadOperators();
        loadCountries();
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

    /**
     * Asks the server for the countries of phone numbers; the phone forms offer them, with the
     * device's country chosen (or the first one when the device's is not among them).
     */
    private void loadCountries() {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "country.getList", false) {
            @Override
            protected void onSuccess(JSONObject results) {
                JSONArray data = results.optJSONArray("data");
                final CountryList<Avatar> list = new CountryList<>();
                List<Avatar> items = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    Avatar country = new AvatarParser().parse(data.optJSONObject(i));
                    items.add(country);
                    if (country.isoCode.equals(Locale.getDefault().getCountry())) {
                        list.setSelected(country);
                    }
                }
                list.setItems(items);
                if (list.value == null && !items.isEmpty()) {
                    list.setSelected(items.get(0));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countries = list;
                        if (formData != null && formData.avatar == Constants.EMPTY) {
                            formData.avatar = list;
                            formData.notifyChanged();
                        }
                    }
                });
            }

            @Override
            protected void onFailure() {
                // The phone forms offer no country; their numbers can't be sent.
            }
        });
    }

    /** The countries of phone numbers, once the server gave them. */
    private CountryList<Avatar> countries = Constants.EMPTY;

    /**
     * A form that comes shows what the forms before it got (the countries of phone numbers as
     * soon as there are any).
     */
    @Override
    public void register(@NonNull AccountFormFragment form) {
        super.register(form);
        if (formData.avatar == Constants.EMPTY) {
            formData.avatar = countries;
        }
        formData.notifyChanged();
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
                        // The link kept while nobody was signed in, and the new session's
                        // customisation and data, as at start with a kept session.
                        new DeeplinkThread().start();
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

    /** The form in front. */
    private Fragment currentForm() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    // == AbstractLoginFragment.LoginListener: the sign-in forms ==

    /**
     * The email form: the email and password typed (its name and phone fields) sign the user in.
     * The phone number's first step: the server sends a code to the number (the form's email
     * field, after the country's dialling code). Its second step: the code typed (the form's
     * country field) signs in the user of that number.
     */
    @Override
    public void onWelcomeBack() {
        Fragment form = currentForm();
        if (form instanceof SignInMsisdnFirstStepFragment) {
            requestCode(new SignInMsisdnSecondStepFragment());
        } else if (form instanceof SignInMsisdnSecondStepFragment) {
            signInWithCode("user.login");
        } else {
            Credentials credentials = AppConfig.getCredentials();
            credentials.email = formData.name;
            credentials.password = formData.phone;
            credentials.token = null;
            signIn(false);
        }
    }

    /** Under the email form, the way to sign in with a phone number, and the way back under it. */
    @Override
    public boolean canLogin() {
        return currentForm() instanceof SignInFragment || currentForm() instanceof SignInMsisdnFirstStepFragment;
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        return Strings.get(currentForm() instanceof SignInFragment ? "action.signin.option.phone" : "action.signin.option.email");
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

    /** The way to sign in that the email form offers under it: by phone number; back from there. */
    @Override
    public void onRetry() {
        if (currentForm() instanceof SignInFragment) {
            show(new SignInMsisdnFirstStepFragment());
        } else {
            getSupportFragmentManager().popBackStack();
        }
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
     * gender fields) make the account on the server, which then signs the user in. By phone
     * number, the first step has the server send a code to the number; the second makes the
     * account with the code typed instead of the email and password.
     */
    @Override
    public void onSubmitted() {
        final UserProfile3 form = formData;
        if (currentForm() instanceof SignUpMsisdnFirstStepFragment) {
            requestCode(new SignUpMsisdnSecondStepFragment());
            return;
        } else if (currentForm() instanceof SignUpMsisdnSecondStepFragment) {
            signInWithCode("user.signup");
            return;
        }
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

    /** Under the email form, the way to sign up with a phone number, and the way back under it. */
    @Override
    public boolean shouldShowSecondary() {
        return currentForm() instanceof SignUpFragment || currentForm() instanceof SignUpMsisdnFirstStepFragment;
    }

    @NonNull
    @Override
    public CharSequence getSecondaryText() {
        return Strings.get(currentForm() instanceof SignUpFragment ? "action.signup.option.phone" : "action.signup.option.email");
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
        if (currentForm() instanceof SignUpFragment) {
            show(new SignUpMsisdnFirstStepFragment());
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    // == The phone number forms ==

    /**
     * The server sends a code by text message to the number of the form (its chosen country's
     * dialling code and its email field); then the code step shows, once. A number the server
     * refuses gets its message under the number.
     */
    private void requestCode(@Nullable final Fragment codeStep) {
        final UserProfile3 form = formData;
        Avatar country = form.getPicture();
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.getActivationCode", true,
                "country_code", country == null ? null : country.dialCode, "phone", form.email) {
            @Override
            protected void onSuccess(JSONObject results) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        form.subscribed = true;
                        form.tertiaryLabel = null;
                        form.notifyChanged();
                        if (codeStep != null) {
                            show(codeStep);
                        }
                    }
                });
            }

            @Override
            protected void onFailure() {
                final String message = errorMessage;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        form.secondaryLabel = new UserProfile3.Notice(UserProfile3.Notice.Codes.CODE_SECOND,
                                TextUtils.isEmpty(message) ? Strings.get("error.phone.invalidformat").toString() : message);
                        form.notifyChanged();
                    }
                });
            }
        });
    }

    /**
     * The code typed (the form's country field) goes to the server with the number it was sent
     * to: the method signs in the number's user (user.login) or makes an account for the number
     * with the form's name, age and gender (user.signup), then the user is signed in with the
     * session it gives. A code the server refuses gets its message under the code.
     */
    private void signInWithCode(String method) {
        final UserProfile3 form = formData;
        Avatar country = form.getPicture();
        new RequestExecutor().execute(new NetworkRequest(COMMAND, method, true,
                "country_code", country == null ? null : country.dialCode, "phone", form.email,
                "code", form.country, "name", form.lastName, "age", form.id, "sex", form.gender.getCode()) {
            @Override
            protected void onSuccess(JSONObject results) {
                final String token = results.optString("ARL");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Credentials credentials = AppConfig.getCredentials();
                        credentials.email = null;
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
                        form.tertiaryLabel = new UserProfile3.Notice(UserProfile3.Notice.Codes.CODE_SECOND,
                                TextUtils.isEmpty(message) ? Strings.get("error.securecode.invalid").toString() : message);
                        form.notifyChanged();
                    }
                });
            }
        });
    }

    /** The code step's link: the same number gets a new code. */
    @Override
    public void onCodeResendRequested() {
        requestCode(null);
    }

    /** The code step's other link: back to the number. */
    @Override
    public void onPhoneNumberChangeRequested() {
        getSupportFragmentManager().popBackStack();
    }

    // == SocialLoginFragment.SocialLoginListener ==

    /** The account provider's sign-in of this screen; a no-op one without its services. */
    private Component accountProvider;
    /** The social network's login, made when its button is first tapped. */
    private ActivityHelper socialLogin;
    private boolean socialLoginRunning;

    @Override
    protected void onStart() {
        super.onStart();
        ActivityHelper.register(this);
    }

    @Override
    protected void onStop() {
        ActivityHelper.unregister(this);
        super.onStop();
    }

    /** The social network's login (its SDK's stand-in in this build never starts a session). */
    @Override
    public void onFacebookClicked() {
        if (socialLogin == null) {
            socialLogin = new ActivityHelper(this);
        }
        socialLoginRunning = true;
        socialLogin.performLogin();
    }

    /** The social network's login ended without a session. */
    @Override
    public void onSessionStopped() {
        if (socialLoginRunning) {
            socialLoginRunning = false;
            ButtonLabels.showToast(Strings.get("MS-global-signing-unabletosigning"), true);
        }
    }

    /** The account provider's sign-in; without its services on the device it fails at once. */
    @Override
    public void onGooglePlusClicked() {
        if (accountProvider instanceof NoOpComponent) {
            onSignInFailed();
        } else {
            accountProvider.getApi().startSignIn();
        }
    }

    /**
     * The account provider signed the user in; this build's server signs nobody in with its
     * accounts, so the app's sign-in fails.
     */
    @Override
    public void onSignedIn(GoogleSignInAccount account) {
        onSignInFailed();
    }

    @Override
    public void onSignedOut() {
    }

    @Override
    public void onSignInFailed() {
        ButtonLabels.showToast(Strings.get("MS-global-signing-unabletosigning"), true);
    }
}
