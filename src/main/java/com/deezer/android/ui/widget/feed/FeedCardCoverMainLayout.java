package com.deezer.android.ui.widget.feed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The cover of a feed card. A tap and a long press on it are reported; a sideways drag moves the
 * cover with the finger, and a drag past a third of its width hides the card (a shorter one puts
 * the cover back).
 */
public class FeedCardCoverMainLayout extends FrameLayout {
    /**
     * Hears what the user does with the cover.
     */
    public interface CoverActionListener {
        /** The cover was swiped away: the card goes. */
        void onHide();

        void onCoverClick(View view);

        /** True when the press was taken. */
        boolean onCoverLongClick();

        /** A sideways drag started. */
        void onSwipeStart();

        /** The drag ended, the card hidden or not. */
        void onSwipeEnd();
    }

    private final int touchSlop;
    @Nullable
    private CoverActionListener listener;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean pressed;
    private boolean longPressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressed && !swiping && listener != null) {
                longPressed = listener.onCoverLongClick();
            }
        }
    };

    public FeedCardCoverMainLayout(Context context) {
        this(context, null);
    }

    public FeedCardCoverMainLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCoverActionListener(@Nullable CoverActionListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the cover back in place, as after a drag that did not hide the card.
     */
    public void reset() {
        removeCallbacks(longPress);
        pressed = false;
        swiping = false;
        setTranslationX(0f);
        setAlpha(1f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The cover takes the gestures of its content.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                pressed = true;
                longPressed = false;
                swiping = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!swiping && pressed && !longPressed && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    removeCallbacks(longPress);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onSwipeStart();
                    }
                }
                if (swiping) {
                    setTranslationX(dx);
                    setAlpha(Math.max(0f, 1f - Math.abs(dx) / Math.max(1, getWidth())));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                removeCallbacks(longPress);
                boolean wasPressed = pressed;
                pressed = false;
                if (swiping) {
                    swiping = false;
                    float dx = event.getRawX() - downX;
                    if (Math.abs(dx) > getWidth() / 3f) {
                        if (listener != null) {
                            listener.onHide();
                        }
                    } else {
                        setTranslationX(0f);
                        setAlpha(1f);
                    }
                    if (listener != null) {
                        listener.onSwipeEnd();
                    }
                } else if (wasPressed && !longPressed) {
                    performClick();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                if (swiping && listener != null) {
                    listener.onSwipeEnd();
                }
                reset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onCoverClick(this);
        }
        return true;
    }
}
