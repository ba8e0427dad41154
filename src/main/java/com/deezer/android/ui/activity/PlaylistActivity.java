package com.deezer.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import unnamed.AnalyticsContext;
import unnamed.AppComponents;
import unnamed.DiComponent;
import unnamed.HostActivity;
import unnamed.PageArguments;
import unnamed.PlaylistPage;

/**
 * The screen of one playlist (the playlist link opens it): it shows the playlist's page for the
 * link's content id.
 */
public class PlaylistActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String playlistId = getIntent().getStringExtra("contentId");
        if (playlistId == null) {
            finish();
            return;
        }
        PlaylistPage page = new PlaylistPage(this, AnalyticsContext.get().playlists.playlist(playlistId), new PageArguments(this));
        page.handleIntent(getIntent());
        showPage(page);
    }

    /** The objects the screen's page needs. */
    @NonNull
    public final DiComponent getAppComponent() {
        return AppComponents.from(this).component;
    }
}
