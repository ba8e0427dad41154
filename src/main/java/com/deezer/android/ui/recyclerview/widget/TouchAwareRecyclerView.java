package com.deezer.android.ui.recyclerview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A list that knows whether its scrolling comes from the user: {@link #touched} is set when a
 * finger goes down and cleared once the list comes to rest after the finger is lifted, so a
 * fling the user started still counts as theirs.
 */
public class TouchAwareRecyclerView extends RecyclerView {
    public boolean touched;
    private boolean fingerDown;

    public TouchAwareRecyclerView(Context context) {
        super(context);
    }

    public TouchAwareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fingerDown = true;
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fingerDown = false;
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    touched = false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !fingerDown) {
            touched = false;
        }
    }
}
