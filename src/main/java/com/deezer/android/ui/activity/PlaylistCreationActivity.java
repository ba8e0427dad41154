package com.deezer.android.ui.activity;

import unnamed.AppComponents;
import unnamed.PlaylistCreationPage;
import unnamed.PlaylistInfo;
import unnamed.PresenterActivity;

/**
 * The screen where the user makes a playlist (the registry's album-playlist screen): the
 * creation form, which starts with the tracks of the album ("albumId") or playlist ("playlistId")
 * that the link names, or of the track whose id it has ("contentId"), or with none.
 */
public class PlaylistCreationActivity extends PresenterActivity {
    @Override
    protected void initViews() {
        String albumId = getIntent().getStringExtra("albumId");
        String playlistId = getIntent().getStringExtra("playlistId");
        String sourceId;
        String type;
        if (albumId != null) {
            sourceId = albumId;
            type = "album";
        } else if (playlistId != null) {
            sourceId = playlistId;
            type = "playlist";
        } else {
            sourceId = getIntent().getStringExtra("contentId");
            type = "track";
        }
        presenter = new PlaylistCreationPage(this, sourceId, type, new PlaylistInfo(),
                AppComponents.from(this).component.getPlaylistRepository());
        showPage(presenter);
    }
}
