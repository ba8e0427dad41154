package com.deezer.android.ui.prototypes.home;

import android.os.Bundle;

import unnamed.HomePage;
import unnamed.HostActivity;

/**
 * The new home's prototype: the home page ({@link HomePage}), the server's sections of the home.
 */
public final class PrototypeHomeActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new HomePage());
    }
}
