/*
 * Marks the player's state as touched on every event, and forwards a finger release or a cancel to
 * the owner's touch handler if one is set.
 */
package unnamed;

import android.view.MotionEvent;

import com.deezer.android.ui.widget.feed.CustomListView;

final class TouchListener implements CustomListView.TouchInterceptor {
    final FeedPreviewPlayer owner;

    TouchListener(FeedPreviewPlayer owner) {
        this.owner = owner;
    }

    public final boolean onTouch(MotionEvent event) {
        FeedPreviewPlayer.getState(this.owner).userTouched = true;
        if(FeedPreviewPlayer.getTouchHandler(this.owner) != null) {
            // The 255 mask strips the pointer index. Per MotionEvent, 1 is ACTION_UP, 2 is
            // ACTION_MOVE and 3 is ACTION_CANCEL.
            switch(event.getAction() & 255) {
                case 1:
                case 3:
                    FeedPreviewPlayer.getTouchHandler(this.owner).onTouchReleased();
                    // The touch counts as consumed only when a release was forwarded.
                    return true;
                case 2:
                default:
                    return false;
            }
        } else {
            return false;
        }
    }
}
