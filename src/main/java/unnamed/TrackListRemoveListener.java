/*
 * Remove handler for the drag-sortable list that asks the player to remove the track at the given
 * position.
 */
package unnamed;

import com.deezer.android.ui.widget.dslv.DragSortListView;

final class TrackListRemoveListener implements DragSortListView.RemoveListener {
    final TrackListFragment fragment;

    TrackListRemoveListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    public final void remove(int which) {
        // Only the player queue is changed here; the list is updated once the queue change reaches
        // the fragment's handler.
        PlayerManager.getInstance().removeTrack(which);
    }
}
