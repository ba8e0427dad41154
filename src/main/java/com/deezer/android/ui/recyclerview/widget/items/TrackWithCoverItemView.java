package com.deezer.android.ui.recyclerview.widget.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * Row of a track: its cover, then its title and, under it, its artist (row_track_cover).
 */
public class TrackWithCoverItemView extends LinearLayout {
    public ImageView cover;
    private TextView title;
    private TextView subtitle;

    public TrackWithCoverItemView(Context context) {
        super(context);
    }

    public TrackWithCoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cover = (ImageView) findViewById(R.id.cover);
        title = (TextView) findViewById(R.id.item_title);
        subtitle = (TextView) findViewById(R.id.item_subtitle);
    }

    public final void bindTrack(CharSequence title, CharSequence artist) {
        this.title.setText(title);
        this.subtitle.setText(artist);
    }
}
