package com.deezer.android.ui.prototypes.singlelinetrackitem;

import android.os.Bundle;

import unnamed.HostActivity;
import unnamed.TrackListPrototypeScreen;

/**
 * The track item's prototype: the numbered track rows of {@link TrackListPrototypeScreen}.
 */
public final class PrototypeTrackListActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new TrackListPrototypeScreen());
    }
}
