package com.deezer.android.ui.recyclerview.widget.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.Strings;

/**
 * The "create a playlist" row: its label is the translated action text.
 */
public final class PlaylistCreationItemView extends TextView {

    public PlaylistCreationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(Strings.get("action.playlist.create.v2"));
    }
}
