package com.deezer.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A play button that shows the state of what it plays: 0 stopped (play sign), 1 loading or 2
 * playing (pause sign). The state is the image level, so a level-list picture draws each state.
 */
public class PlayButton extends AppCompatImageView {
    private static final int STATE_PLAYING = 2;

    public PlayButton(Context context) {
        super(context);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        setImageLevel(state);
        setActivated(state == STATE_PLAYING);
    }
}
