/*
 * Keeps a checked flag and feeds it into the view's drawable state, so a state_checked selector
 * changes what it draws. setCheckable and toggle both go through setChecked. setChecked calls
 * refreshDrawableState only on a real change, which rebuilds the state in onCreateDrawableState.
 */
package com.deezer.android.ui.widget.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * A picture that can be checked: the checked state reaches its drawable's state, so a selector
 * draws both.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean checkable = true;

    /** A button that can't be checked stays unchecked. */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (!checkable) {
            setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Forces false while the view is not checkable, so toggle on an uncheckable view leaves it
        // unchecked.
        checked &= checkable;
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so that mergeDrawableStates has room for CHECKED_STATE.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
