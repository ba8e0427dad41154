/*
 * Single-line track row: onFinishInflate looks up the number, title and duration views from the
 * inflated layout, and bind writes all three together, so bind can only run once inflation has
 * finished.
 */
package com.deezer.android.ui.recyclerview.widget.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * Row of a track on one line: its number in the list, its title and its length (row_track_number).
 */
public class TrackWithNumberItemView extends LinearLayout {
    private TextView number;
    private TextView title;
    private TextView duration;

    public TrackWithNumberItemView(Context context) {
        super(context);
    }

    public TrackWithNumberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        number = (TextView) findViewById(R.id.item_number);
        title = (TextView) findViewById(R.id.item_title);
        duration = (TextView) findViewById(R.id.item_duration);
    }

    public final void bind(int number, CharSequence title, CharSequence duration) {
        // The number shows as plain decimal text, for example 7 as "7", with no padding; the title
        // and duration are shown as given.
        this.number.setText(String.valueOf(number));
        this.title.setText(title);
        this.duration.setText(duration);
    }
}
