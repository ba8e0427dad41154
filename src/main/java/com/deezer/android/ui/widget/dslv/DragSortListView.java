package com.deezer.android.ui.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows can be reordered and removed by touch: a long press picks a row up and
 * lifting the finger drops it on the row below the finger ({@link DropListener}); a row swiped
 * sideways over half the list's width is removed ({@link RemoveListener}). Positions given to the
 * listeners are those of the adapter's items, header rows left out. Dragging may be turned off;
 * swiping follows the same switch.
 */
public class DragSortListView extends ListView {
    /** Told where a dragged row was dropped. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** Told which row was swiped away. */
    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private boolean dragEnabled = true;
    /** List position of the row picked up by a long press; INVALID_POSITION when none. */
    private int dragPosition = INVALID_POSITION;
    /** List position of the row the touch started on; INVALID_POSITION when none. */
    private int downPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private final int touchSlop;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                return startDrag(position);
            }
        });
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
        if (!enabled) {
            dragPosition = INVALID_POSITION;
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Picks the row at the list position up; header and footer rows can't be.
     */
    final boolean startDrag(int position) {
        if (!dragEnabled || dropListener == null || toItem(position) < 0) {
            return false;
        }
        dragPosition = position;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION) {
                    // The picked-up row follows the finger; the list itself does not scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragPosition != INVALID_POSITION) {
                    int target = pointToPosition((int) event.getX(), (int) event.getY());
                    finishDrag(target);
                    return true;
                }
                if (dragEnabled && removeListener != null && downPosition != INVALID_POSITION
                        && Math.abs(event.getX() - downX) > getWidth() / 2f
                        && Math.abs(event.getY() - downY) < touchSlop * 4) {
                    int item = toItem(downPosition);
                    downPosition = INVALID_POSITION;
                    if (item >= 0) {
                        removeListener.remove(item);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                downPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Drops the picked-up row on the list position; a drop outside the items goes to the nearest
     * end.
     */
    private void finishDrag(int target) {
        int from = toItem(dragPosition);
        dragPosition = INVALID_POSITION;
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        int to;
        if (target == INVALID_POSITION || target >= getHeaderViewsCount() + count) {
            to = count - 1;
        } else {
            to = Math.max(0, target - getHeaderViewsCount());
        }
        if (from >= 0 && to >= 0) {
            dropListener.drop(from, to);
        }
    }

    /** The adapter item at the list position; -1 for header and footer rows. */
    private int toItem(int position) {
        int item = position - getHeaderViewsCount();
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        return item >= 0 && item < count ? item : -1;
    }
}
