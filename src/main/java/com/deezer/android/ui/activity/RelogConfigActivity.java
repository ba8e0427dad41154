package com.deezer.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.ConfigurationFragment;
import unnamed.ConfirmDialogFragment;
import unnamed.LoginFragment;
import unnamed.LoginTaskFragment;
import unnamed.NewPhoneNumberFragment;
import unnamed.PhoneNumberInputFragment;
import unnamed.R;
import unnamed.RelogOption;
import unnamed.ReloginFlow;
import unnamed.SessionActivity;
import unnamed.ThemeData;
import unnamed.ToolbarHost;
import unnamed.TokensStatus;

/**
 * The screen of a phone account's re-login and of the settings' phone number and email
 * (RelogConfigDeepLink, the registry's relog screen), by the theme of its link: the re-login's
 * choices (its phone number again, an email and password, or another account after a
 * confirmation), the phone number's screens (the number, then the code sent to it) or the
 * add-credentials form. The account requests run in its retained LoginTaskFragment.
 */
public class RelogConfigActivity extends ToolbarHost implements SessionActivity {
    private ThemeData theme;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = getIntent().getParcelableExtra("configuration");
        if (theme == null) {
            theme = ThemeData.RELOG;
        }
        if (theme.themeId == ThemeData.RELOG.themeId) {
            // The session has ended for the server: its token is kept while the user signs in
            // again (the re-login's requests name the account with it).
            AppConfig.getAccount().pendingToken = AppConfig.getCredentials().token;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(new LoginTaskFragment(), LoginTaskFragment.TAG).commitNow();
            Fragment first;
            if (theme.themeId == ThemeData.PHONE.themeId) {
                first = PhoneNumberInputFragment.newInstance(theme);
            } else if (theme.themeId == ThemeData.CREDENTIALS.themeId) {
                first = LoginFragment.newInstance(theme);
            } else {
                ReloginFlow relog = getIntent().getParcelableExtra("relogConfiguration");
                first = ConfigurationFragment.newInstance(relog != null ? relog : AppConfig.getRelogFlow());
            }
            getSupportFragmentManager().beginTransaction().add(R.id.content, first).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && theme.themeId == ThemeData.RELOG.themeId) {
            AppConfig.getAccount().pendingToken = null;
        }
        super.onDestroy();
    }

    private void show(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, page).addToBackStack(null).commit();
    }

    /**
     * A re-login's choice: the phone number typed again, an email and password, or (after the
     * phone account's confirmation) another account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOption(RelogOption option) {
        if ("msisdn".equals(option.key)) {
            show(PhoneNumberInputFragment.newInstance(theme));
        } else if ("email".equals(option.key)) {
            show(LoginFragment.newInstance(theme));
        } else if (ReloginFlow.LOGOUT.key.equals(option.key)) {
            new ConfirmDialogFragment().show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        }
    }

    /** The server sent the code to the number: its screen takes over. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeSent(TokensStatus status) {
        show(NewPhoneNumberFragment.newInstance(theme, status.tokens, status.flag));
    }

    /** The user signed out: the welcome screen replaces every screen of the app. */
    @Override
    public void onLogout() {
        startActivity(new Intent(this, LoginPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
