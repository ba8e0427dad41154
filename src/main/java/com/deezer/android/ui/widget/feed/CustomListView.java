package com.deezer.android.ui.widget.feed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list whose touches a {@link TouchInterceptor} sees first; a touch it consumes goes no further.
 */
public class CustomListView extends ListView {
    @Nullable
    private TouchInterceptor touchInterceptor;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTouchInterceptor(@Nullable TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchInterceptor != null && touchInterceptor.onTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sees the list's touches before the list does.
     */
    public interface TouchInterceptor {
        /**
         * @return true when the touch is consumed
         */
        boolean onTouch(MotionEvent event);
    }
}
