package com.deezer.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import unnamed.AppComponents;
import unnamed.Playlist;
import unnamed.PlaylistEditPage;
import unnamed.PresenterActivity;

/**
 * The screen where the user edits one of their playlists: the edit form of the playlist that the
 * intent describes ("contentId", "title", "description", "public"), which saves or deletes it.
 */
public class PlaylistEditingActivity extends PresenterActivity {
    /** The intent that opens the edit form of the playlist. */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull Playlist playlist) {
        return new Intent(context, PlaylistEditingActivity.class).putExtra("contentId", playlist.getId())
                .putExtra("title", playlist.getTitle()).putExtra("description", playlist.getDescription())
                .putExtra("public", playlist.isPublic());
    }

    @Override
    protected void initViews() {
        Playlist playlist = new Playlist(getIntent().getStringExtra("contentId"));
        playlist.setTitle(getIntent().getStringExtra("title"));
        playlist.setDescription(getIntent().getStringExtra("description"));
        playlist.setPublic(getIntent().getBooleanExtra("public", true));
        presenter = new PlaylistEditPage(this, playlist, AppComponents.from(this).component.getPlaylistRepository());
        showPage(presenter);
    }
}
