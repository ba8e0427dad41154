package com.deezer.android.ui.activity;

import unnamed.ToolbarHost;

/**
 * The screen where the user edits one of their playlists.
 */
public class PlaylistEditingActivity extends ToolbarHost {
}
