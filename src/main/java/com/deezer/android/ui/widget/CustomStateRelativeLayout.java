/*
 * Adds a custom drawable state to a RelativeLayout: setActiveState stores the flag and asks for
 * the drawable state to be rebuilt, and onCreateDrawableState then appends state_active while the
 * flag is set.
 */
package com.deezer.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.R;

/**
 * A row layout with one state of its own, "active" (attribute state_active), that its background
 * and children's drawables can select on.
 */
public class CustomStateRelativeLayout extends RelativeLayout {
    private static final int[] STATE_ACTIVE = {R.attr.state_active};
    private boolean active;

    public CustomStateRelativeLayout(Context context) {
        super(context);
    }

    public CustomStateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActiveState(boolean active) {
        // The state is rebuilt only on a real change, so repeated calls with the same value cost
        // nothing.
        if (this.active != active) {
            this.active = active;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_active;
        // without it, the merge would write past the end of the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (active) {
            mergeDrawableStates(state, STATE_ACTIVE);
        }
        return state;
    }
}
