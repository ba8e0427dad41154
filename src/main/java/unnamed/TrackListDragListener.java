/*
 * Drop handler for the drag-sortable track list that moves a track in the adapter and repeats the
 * move in the player queue.
 */
package unnamed;

import com.deezer.android.ui.widget.dslv.DragSortListView;

final class TrackListDragListener implements DragSortListView.DropListener {
    final TrackListFragment fragment;

    TrackListDragListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    public final void drop(int from, int to) {
        // A drop at its own position is ignored. to indexes the list after the removal, so moving
        // 0 to 2 in [a, b, c] gives [b, c, a].
        if (from != to) {
            TrackAdapter adapter = TrackListFragment.getAdapter(this.fragment);
            Track2 track = adapter.getTrack(from);
            adapter.tracks.remove(from);
            adapter.tracks.add(to, track);
            adapter.notifyDataSetChanged();
            // The player queue gets the same from and to, so both keep the same order.
            PlayerManager.getInstance().moveTrack(from, to);
        }
    }
}
