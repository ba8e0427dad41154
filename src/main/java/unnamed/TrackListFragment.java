package unnamed;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.deezer.android.ui.widget.dslv.DragSortListView;
import android.widget.TextView;

/**
 * Shows the player's queue: the track that plays is marked, a tap plays a track, and a removed
 * track can be put back from the snackbar that follows (RefreshHandler). The list follows the
 * player while the page is started.
 */
public class TrackListFragment extends BaseFragment implements TrackAdapter.PlaybackListener {

    /**
     * Told when the action button of a row is tapped.
     */
    public interface OnItemActionListener {
        void onItemAction(@NonNull Track2 track, View anchor);
    }

    /**
     * Told when the user is done with a row: a tapped row is handed on with started false, and the
     * listener plays it. Without one the fragment plays it itself.
     */
    public interface OnStateChangedListener {
        void onStateChanged(boolean started, int index);
    }

    public DragSortListView listView;
    /** The view the fragment shows (its list and empty text, or a subclass's own layout). */
    RelativeLayout rootView;
    /** Height of the list's header area, from the subclass's layout. */
    int headerHeight;
    /** Pixel offset of the playing row from the list's top, kept for scrolling back to it. */
    public int selectionOffset;
    /** The page's listener for finished row actions, handed to the adapter; null with no page. */
    @Nullable
    public OnStateChangedListener trackListener;
    TrackAdapter adapter;
    @Nullable
    public OnItemActionListener itemListener;
    final RefreshHandler refreshHandler = new RefreshHandler(this, Looper.getMainLooper());
    private TextView emptyView;
    private int savedPosition;
    @Nullable
    private Track2 pendingRemoval;
    private int pendingRemovalIndex = -1;
    /** Follows the player for the fragment it points at; it says nothing before it points at one. */
    final QueueObserver observer = new QueueObserver();
    private final DataSource.Listener playerListener = observer;

    static final class QueueObserver implements DataSource.Listener {
        @Nullable
        TrackListFragment fragment;

        @Override
        public void onQueueChanged() {
            if (fragment != null) {
                fragment.refreshHandler.sendEmptyMessage(2);
            }
        }

        @Override
        public void onPlayingChanged() {
            if (fragment != null && fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new TrackListUpdateTask(fragment, fragment.getActivity()));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_track_list, container, false);
        listView = (DragSortListView) root.findViewById(R.id.track_list);
        emptyView = (TextView) root.findViewById(R.id.track_list_empty);
        emptyView.setText(Strings.get("nodata.items"));
        DataSource player = PlayerManager.getInstance();
        adapter = new TrackAdapter(getActivity(), player.getTracks(), player.isShowAll(), true);
        adapter.listener = this;
        adapter.playingPosition = player.getPlayingPosition();
        listView.setAdapter(adapter);
        // The empty text follows every change of the list, whichever path made it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateEmptyState();
            }
        });
        listView.setOnItemClickListener(new TrackListItemClickListener(this));
        updateEmptyState();
        observer.fragment = this;
        return root;
    }

    /**
     * The list on screen (this fragment's or a subclass's) takes its rows' drags and swipes to the
     * player's queue.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listView != null) {
            listView.setDropListener(new TrackListDragListener(this));
            listView.setRemoveListener(new TrackListRemoveListener(this));
        }
    }

    /**
     * A page that hosts the list hears when the user is done with a row.
     */
    @Override
    public void onBind(BaseFragment2 handler) {
        if (handler instanceof OnStateChangedListener) {
            trackListener = (OnStateChangedListener) handler;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PlayerManager.getInstance().addListener(playerListener);
        // The reload insists on a queue; a player that never had one has nothing to show.
        if (PlayerManager.getInstance().getQueue() != null) {
            refreshHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onStop() {
        PlayerManager.getInstance().removeListener(playerListener);
        super.onStop();
    }

    /**
     * Rebuilds the list from the player's queue and keeps the playing position for it.
     */
    public void updateList() {
        DataSource player = PlayerManager.getInstance();
        savedPosition = player.getPlayingPosition();
        if (adapter != null) {
            adapter.setTracks2(player.getTracks(), player.isShowAll());
        }
    }

    public void updateEmptyState() {
        if (emptyView != null) {
            boolean empty = adapter == null || adapter.getCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Plays the track at index of the list; tracks that can't be played are passed over.
     */
    public void onTrackClicked(int index) {
        Track2 track = adapter == null ? null : adapter.getTrack(index);
        if (TrackPredicates.isAvailable(track)) {
            if (adapter.trackListener != null) {
                adapter.trackListener.onStateChanged(false, index);
            } else {
                PlayerManager.getInstance().setCurrentIndex(index, true);
            }
        }
    }

    /**
     * Takes the track at index out of the queue; until the list is redrawn for another change, the
     * snackbar offers to put it back.
     */
    public void removeTrack(int index) {
        Track2 track = adapter == null ? null : adapter.getTrack(index);
        if (track != null) {
            pendingRemoval = track;
            pendingRemovalIndex = index;
            PlayerManager.getInstance().removeTrack(index);
            refreshHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onItemClicked(int selected) {
        onTrackClicked(selected);
    }

    @Override
    public void onActionClicked(@NonNull Track2 selected, View actionButton) {
        if (itemListener != null) {
            itemListener.onItemAction(selected, actionButton);
        }
    }

    static TrackAdapter getAdapter(TrackListFragment fragment) {
        return fragment.adapter;
    }

    static ListView getListView(TrackListFragment fragment) {
        return fragment.listView;
    }

    static void clearSelection(TrackListFragment fragment) {
        if (fragment.listView != null) {
            fragment.listView.clearChoices();
        }
    }

    static Track2 getPendingRemoval(TrackListFragment fragment) {
        return fragment.pendingRemoval;
    }

    static void clearPendingRemoval(TrackListFragment fragment) {
        fragment.pendingRemoval = null;
        fragment.pendingRemovalIndex = -1;
    }

    /**
     * Puts the removed track back where it was.
     */
    static void undoRemoval(TrackListFragment fragment) {
        Track2 track = fragment.pendingRemoval;
        if (track != null) {
            PlayerManager.getInstance().insertTrack(fragment.pendingRemovalIndex,
                    track instanceof Track ? (Track) track : Checks.toTrack(track));
            fragment.refreshHandler.sendEmptyMessage(1);
        }
    }

    static void updatePlaying(TrackListFragment fragment) {
        fragment.savedPosition = PlayerManager.getInstance().getPlayingPosition();
        if (fragment.adapter != null) {
            fragment.adapter.playingPosition = fragment.savedPosition;
        }
    }

    static void setSavedPosition(TrackListFragment fragment, int position) {
        fragment.savedPosition = position;
    }

    static int getSavedPosition(TrackListFragment fragment) {
        return fragment.savedPosition;
    }
}
