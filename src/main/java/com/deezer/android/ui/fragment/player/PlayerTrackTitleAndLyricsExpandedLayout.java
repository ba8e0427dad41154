package com.deezer.android.ui.fragment.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title and subtitle (artist) of the track that plays, over the full player, with its lyrics
 * shown when the track has some.
 */
public class PlayerTrackTitleAndLyricsExpandedLayout extends LinearLayout {
    public TextView titleView;
    public TextView subtitleView;
    public final TextSynchronizer textSynchronizer = new TextSynchronizer();

    public PlayerTrackTitleAndLyricsExpandedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) getChildAt(0);
        subtitleView = (TextView) getChildAt(1);
    }

    /** The lyrics line under the titles (the third child), when the track has lyrics. */
    public void setLyricsVisibility(boolean visible) {
        if (getChildCount() > 2) {
            getChildAt(2).setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
