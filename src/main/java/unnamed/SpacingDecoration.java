package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces a list's content rows (as its {@link ImpressionTracker} knows them) and draws a thin
 * divider under each: content rows get side margins and a gap below, the first content row after
 * other rows a gap above; the list gets room above its first row and below its last.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @NonNull
    private final ImpressionTracker tracker;
    private final int itemSpacing;
    private final int sideMargin;
    private final int dividerInset;
    private final int topOffset;
    private final int sectionSpacing;
    private final int bottomSpacing;
    private final Paint dividerPaint = new Paint();

    /**
     * @param itemSpacing    gap below each content row
     * @param sideMargin     left and right margin of content rows
     * @param dividerInset   how far from the left the divider under a content row starts
     * @param dividerColor   colour of the dividers; a transparent one draws none
     * @param topOffset      room above the list's first row
     * @param sectionSpacing gap above a content row that follows other rows
     * @param bottomSpacing  room below the list's last row
     */
    public SpacingDecoration(@NonNull ImpressionTracker tracker, int itemSpacing, int sideMargin, int dividerInset,
                             @ColorInt int dividerColor, int topOffset, int sectionSpacing, int bottomSpacing) {
        this.tracker = tracker;
        this.itemSpacing = itemSpacing;
        this.sideMargin = sideMargin;
        this.dividerInset = dividerInset;
        this.topOffset = topOffset;
        this.sectionSpacing = sectionSpacing;
        this.bottomSpacing = bottomSpacing;
        this.dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0) {
            outRect.top = topOffset;
        }
        if (tracker.isContent(position)) {
            outRect.left = sideMargin;
            outRect.right = sideMargin;
            outRect.bottom = itemSpacing;
            if (position > 0 && !tracker.isContent(position - 1)) {
                outRect.top += sectionSpacing;
            }
        }
        if (position == state.getItemCount() - 1) {
            outRect.bottom += bottomSpacing;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (dividerPaint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (tracker.isContent(parent.getChildAdapterPosition(child))) {
                int y = child.getBottom();
                canvas.drawRect(child.getLeft() + dividerInset, y, child.getRight(), y + 1, dividerPaint);
            }
        }
    }
}
