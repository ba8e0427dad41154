package com.deezer.android.ui.fragment.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title and subtitle (artist) of the track that plays, in the player's collapsed bar.
 */
public class PlayerTrackTitleCollapsedLayout extends LinearLayout {
    public TextView titleView;
    public TextView subtitleView;
    public final TextSynchronizer textSynchronizer = new TextSynchronizer();

    public PlayerTrackTitleCollapsedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) getChildAt(0);
        subtitleView = (TextView) getChildAt(1);
    }
}
