package com.deezer.android.ui.activity;

import unnamed.ToolbarHost;

/**
 * The screen of one playlist.
 */
public class PlaylistActivity extends ToolbarHost {
}
