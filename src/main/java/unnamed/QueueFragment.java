/*
 * Play-queue screen built on TrackListFragment that inflates its own layout around a drag-sortable
 * list. onCreateView wires the list, allows dragging only when it makes sense, fills the list and
 * attaches the shared observer to this fragment. requestRefresh asks the fragment's RefreshHandler
 * for a refresh that keeps the list and only updates position and tracks.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import com.deezer.android.ui.widget.dslv.DragSortListView;

public final class QueueFragment extends TrackListFragment {
    public final void requestRefresh() {
        // Code 3 makes RefreshHandler record the player's playing position and push the current
        // tracks into the adapter without calling updateList.
        this.refreshHandler.sendEmptyMessage(3);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView runs first, but the view returned here is this newly inflated
        // layout, stored in rootView.
        this.rootView = (RelativeLayout) inflater.inflate(2130968814, container, false);
        this.listView = (DragSortListView) this.rootView.findViewById(2131755069);
        PlayQueue playQueue = PlayerManager.getInstance().getPlayQueue();
        DragSortListView dragSortListView = this.listView;
        // Dragging needs show-all on and more than one queued track; a null queue or a one-track
        // queue leaves it disabled.
        boolean z = PlayerManager.getInstance().isShowAll() && playQueue != null && playQueue.getTracks().size() > 1;
        dragSortListView.setDragEnabled(z);
        this.listView.setOnItemClickListener(new OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so the header count is subtracted; position 3
                // with one header selects track 2.
                QueueFragment.this.onTrackClicked(position - QueueFragment.this.listView.getHeaderViewsCount());
            }
        });
        registerForContextMenu(this.listView);
        this.headerHeight = (int) this.rootView.getContext().getResources().getDimension(2131427917);
        PlayerManager.getInstance().getQueue();
        updateList();
        this.observer.fragment = this;
        return this.rootView;
    }
}
