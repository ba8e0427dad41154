/*
 * Item click handler that converts a list position to a track index and passes it to the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class TrackListItemClickListener implements OnItemClickListener {
    final TrackListFragment fragment;

    TrackListItemClickListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views take list positions, so one header turns position 1 into track 0.
        this.fragment.onTrackClicked(position - TrackListFragment.getListView(this.fragment).getHeaderViewsCount());
    }
}
