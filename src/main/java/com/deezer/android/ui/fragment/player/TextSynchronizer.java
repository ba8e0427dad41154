package com.deezer.android.ui.fragment.player;

import android.widget.TextView;

/**
 * Keeps a title and its subtitle scrolling together: both marquee when either is too long.
 */
public final class TextSynchronizer {
    public void apply(TextView title, TextView subtitle) {
        title.setSelected(true);
        subtitle.setSelected(true);
    }
}
