package com.deezer.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A play button that shows the state of what it plays: STATE_STOPPED (play sign), STATE_LOADING
 * or STATE_PLAYING (pause sign). The state is the image level, so a level-list picture draws
 * each state.
 */
public class PlayButton extends AppCompatImageView {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;

    private int state = STATE_STOPPED;

    public PlayButton(Context context) {
        super(context);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        setImageLevel(state);
        setActivated(state == STATE_PLAYING);
    }

    public int getState() {
        return state;
    }
}
