/*
 * Opens the signed-in user's own profile page, built from the repository's profile for the user id
 * AppConfig returns, the starting intent's extras and the component ContentFragment derives from
 * this activity.
 */
package com.deezer.android.ui.prototypes.userprofile;

import android.os.Bundle;

import unnamed.AppConfig;
import unnamed.ContentFragment;
import unnamed.ContentParams;
import unnamed.HostActivity;
import unnamed.Injector;
import unnamed.ProfileFragment;

/**
 * The current user profile's prototype: the signed-in user's own page ({@link ProfileFragment}).
 */
public final class PrototypeUserProfileActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new ProfileFragment(Injector.get().profileRepository.profile(AppConfig.getUserId()),
                new ContentParams(getIntent().getExtras()), ContentFragment.componentOf(this)));
    }
}
