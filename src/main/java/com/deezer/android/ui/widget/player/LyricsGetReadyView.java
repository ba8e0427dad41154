package com.deezer.android.ui.widget.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;

/**
 * The "get ready" sign above synchronised lyrics: a row of dots that light up one after another
 * while the time before the first line runs out, so the listener sees when singing starts.
 */
public class LyricsGetReadyView extends View {
    private static final int DOTS = 3;

    private final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;

    /** Milliseconds from the start of the countdown to the first line. */
    private long maxTime;
    private boolean animating;
    /** When the countdown started, on the uptime clock. */
    private long startedAt;

    public LyricsGetReadyView(@NonNull Context context) {
        this(context, null);
    }

    public LyricsGetReadyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = getResources().getDisplayMetrics().density * 8f;
        litPaint.setColor(ContextCompat.getColor(context, R.color.lyrics_highlight));
        dimPaint.setColor(ContextCompat.getColor(context, R.color.dim_color_normal));
    }

    public final void setMaxTime(long maxTime) {
        this.maxTime = Math.max(0L, maxTime);
        invalidate();
    }

    /**
     * Starts the countdown (the dots light up as the time passes) or stops it.
     */
    public final void setShouldAnimateAndCheckTime(boolean animate) {
        if (animate && !animating) {
            startedAt = SystemClock.uptimeMillis();
        }
        animating = animate;
        invalidate();
    }

    /**
     * No countdown: all dots dim.
     */
    public final void reset() {
        animating = false;
        maxTime = 0L;
        invalidate();
    }

    /**
     * How many dots are lit now: none before the countdown starts, all once the first line is due.
     */
    public final int getLitDots() {
        if (!animating || maxTime <= 0L) {
            return 0;
        }
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        if (elapsed >= maxTime) {
            return DOTS;
        }
        return (int) (elapsed * DOTS / maxTime);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotSize * (2 * DOTS - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lit = getLitDots();
        float radius = dotSize / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < DOTS; i++) {
            float x = getPaddingLeft() + radius + i * 2 * dotSize;
            canvas.drawCircle(x, y, radius, i < lit ? litPaint : dimPaint);
        }
        // Redrawn until the last dot is lit.
        if (animating && lit < DOTS) {
            postInvalidateOnAnimation();
        }
    }
}
