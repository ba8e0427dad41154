package com.deezer.android.ui.activity;

import android.os.Bundle;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ButtonLabels;
import unnamed.Credentials;
import unnamed.HostActivity;
import unnamed.LoginChecker;
import unnamed.NetworkRequest;
import unnamed.ProfileSwitchFragment;
import unnamed.RequestExecutor;
import unnamed.Strings;

/**
 * The switch to another profile of the account (ProfileSwitchDeepLink): the transition page shows
 * the profile's picture and greets it while the server opens the profile's session; then the
 * profile is signed in, which opens what a sign-in opens, and this screen closes. A switch that
 * fails says so and leaves the profile that was signed in.
 */
public final class ProfileSwitchActivity extends HostActivity {
    /** Queue priority of the switch; it replaces no other request. */
    private static final int COMMAND = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("EXTRA_SWITCHING_TO_PROFILE_USER_NAME");
        showPage(new ProfileSwitchFragment(name, getIntent().getStringExtra("EXTRA_SWITCHING_TO_PROFILE_MD5"), name, name));
        if (savedInstanceState == null) {
            switchProfile(getIntent().getStringExtra("EXTRA_SWITCHING_TO_PROFILE_USER_ID"));
        }
    }

    private void switchProfile(String profileId) {
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.switchProfile", true, "profile_id", profileId) {
            @Override
            protected void onSuccess(JSONObject results) {
                Credentials credentials = AppConfig.getCredentials();
                credentials.email = null;
                credentials.password = null;
                credentials.token = results.optString("ARL");
                // The sign-in waits for its own request: not on the queue that runs this one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String error = null;
                        try {
                            LoginChecker.checkLogin();
                        } catch (RuntimeException e) {
                            error = e.getMessage();
                        }
                        done(error);
                    }
                }, "profile switch").start();
            }

            @Override
            protected void onFailure() {
                done(Strings.get("profile.switch.error").toString());
            }
        });
    }

    private void done(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    ButtonLabels.showToast(error, true);
                }
                finish();
            }
        });
    }
}
