package com.deezer.android.ui.prototypes.channels;

import android.os.Bundle;

import unnamed.HomePage;
import unnamed.HostActivity;
import unnamed.Strings;

/**
 * The channels' prototype: the server's channels page, shown as the home page shows its own.
 */
public final class PrototypeChannelsActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new HomePage("channels", Strings.get("title.channels")));
    }
}
