package com.deezer.android.ui.activity;

import android.os.Bundle;

import unnamed.HostActivity;
import unnamed.ProfileCreationPage;

/**
 * The screen where the user creates a profile of the account (the profile list's "add a profile"
 * opens it); it closes once the profile is made and the list has it.
 */
public final class ProfileCreationActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new ProfileCreationPage());
    }
}
