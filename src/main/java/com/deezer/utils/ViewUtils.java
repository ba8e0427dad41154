package com.deezer.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes for views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * A size in density-independent pixels, in pixels of the context's screen.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
