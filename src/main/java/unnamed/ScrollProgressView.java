/*
 * Draws a bar whose filled width is the phase times the view's width, and redraws only when a
 * setter call changes the clamped phase.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar that fills from the left with its phase, from 0 (empty) to 1 (full).
 */
public final class ScrollProgressView extends View {
    private final Paint paint = new Paint();
    private float phase;

    public ScrollProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.tint_color_normal));
    }

    public final void setPhase(float phase) {
        // Out-of-range input is pinned: -0.5 becomes 0 and 1.7 becomes 1.
        float clamped = Math.max(0f, Math.min(1f, phase));
        if (clamped != this.phase) {
            this.phase = clamped;
            invalidate();
        }
    }

    public final float getPhase() {
        return phase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With phase 0.25 on a view 400 pixels wide, the rect spans x 0 to 100.
        canvas.drawRect(0f, 0f, getWidth() * phase, getHeight(), paint);
    }
}
