package com.deezer.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.AppCompatTextView;

/**
 * The message over the player that tells what the user's offer limits (for example a radio's
 * skips); a tap on it takes the action it offers.
 */
public class PlayerSubscriptionLayer extends AppCompatTextView {
    public interface Listener {
        void onAction();
    }

    private Listener listener;

    public PlayerSubscriptionLayer(Context context) {
        this(context, null);
    }

    public PlayerSubscriptionLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
