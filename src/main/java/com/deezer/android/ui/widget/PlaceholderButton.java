package com.deezer.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.Strings;

/**
 * The button of a list's placeholder row. Its {@link #mode} is the action its tap asks for
 * (see unnamed.ImageAction): 0 try again, 1 go back online, 2 show the results.
 */
public class PlaceholderButton extends Button {
    public static final int MODE_RETRY = 0;
    public static final int MODE_GO_ONLINE = 1;
    public static final int MODE_SHOW_RESULTS = 2;

    public int mode = MODE_RETRY;

    public PlaceholderButton(Context context) {
        super(context);
    }

    public PlaceholderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The label of the button in {@link #MODE_SHOW_RESULTS}.
     */
    public CharSequence getShowResultsText() {
        return Strings.get("action.showresults.uppercase");
    }

    /**
     * Fits the button to the error the row shows (see unnamed.ErrorMapper#toErrorState): while the
     * user keeps the app offline (1) it goes back online, for any other error it tries again.
     */
    public void setErrorState(int errorState) {
        if (errorState == 1) {
            mode = MODE_GO_ONLINE;
            setText(Strings.get("action.return.online.uppercase"));
        } else {
            mode = MODE_RETRY;
            setText(Strings.get("action.retry.uppercase"));
        }
    }
}
