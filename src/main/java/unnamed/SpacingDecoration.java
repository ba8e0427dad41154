package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows that the helper accepts: side margins, a space between two such rows, and a
 * divider line of the colour drawn in that space, inset from the sides.
 *
 * <p>Minimal form for the decorated library list.</p>
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @NonNull
    private final ImpressionTracker helper;
    private final int sideMargin;
    private final int spacing;
    private final int bottomMargin;
    private final int dividerHeight;
    private final int dividerInsetStart;
    private final int dividerInsetEnd;
    private final Paint paint = new Paint();

    public SpacingDecoration(@NonNull ImpressionTracker helper, int sideMargin, int spacing, int bottomMargin,
                             @ColorInt int dividerColor, int dividerHeight, int dividerInsetStart, int dividerInsetEnd) {
        this.helper = helper;
        this.sideMargin = sideMargin;
        this.spacing = spacing;
        this.bottomMargin = bottomMargin;
        this.dividerHeight = dividerHeight;
        this.dividerInsetStart = dividerInsetStart;
        this.dividerInsetEnd = dividerInsetEnd;
        this.paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!helper.accepts(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        boolean last = position == state.getItemCount() - 1;
        boolean followsAccepted = position > 0 && helper.accepts(position - 1);
        outRect.set(sideMargin, followsAccepted ? spacing : 0, sideMargin, last ? bottomMargin : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > 0 && helper.accepts(position) && helper.accepts(position - 1)) {
                int bottom = child.getTop() - (spacing - dividerHeight) / 2;
                canvas.drawRect(child.getLeft() + dividerInsetStart, bottom - dividerHeight,
                        child.getRight() - dividerInsetEnd, bottom, paint);
            }
        }
    }
}
