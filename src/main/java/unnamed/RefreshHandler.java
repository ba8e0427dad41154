/*
 * Handler that applies play-queue changes to a TrackListFragment on the given looper, chosen by
 * message code. It holds the fragment only weakly, so messages that arrive after the fragment is
 * collected are dropped. Code 0 refreshes after a removal and may offer an undo Snackbar that
 * calls back through UndoClickListener. Code 1 clears the pending removal and re-syncs tracks and
 * playing position. Codes 2 and 3 refresh the tracks with and without a full list reload.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;

import java.lang.ref.WeakReference;

final class RefreshHandler extends Handler {
    private final WeakReference<TrackListFragment> owner;

    public RefreshHandler(TrackListFragment owner, Looper looper) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    /**
     * With reload true, updateList rebuilds the list; with false, only the player's playing
     * position is saved into the fragment. Either way the adapter then gets the player's tracks
     * and the fragment's saved position.
     */
    private static void refresh(@NonNull TrackListFragment fragment, boolean reload) {
        DataSource dataSource = PlayerManager.getInstance();
        Checks.checkNotNull(dataSource.getQueue());
        if (reload) {
            fragment.updateList();
        } else {
            TrackListFragment.setSavedPosition(fragment, dataSource.getPlayingPosition());
        }
        TrackAdapter adapter = TrackListFragment.getAdapter(fragment);
        if (adapter != null) {
            adapter.setTracks2(dataSource.getTracks(), dataSource.isShowAll());
            // For reload false this is the position just saved from the player; for true it is
            // whatever the fragment currently holds.
            adapter.playingPosition = TrackListFragment.getSavedPosition(fragment);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        TrackListFragment fragment = this.owner.get();
        if (fragment != null) {
            switch (msg.what) {
                case 0:
                    if (TrackListFragment.getAdapter(fragment) != null) {
                        TrackAdapter adapter = TrackListFragment.getAdapter(fragment);
                        TrackListFragment.clearSelection(fragment);
                        // Here the adapter keeps its own showAll flag instead of taking the
                        // player's.
                        adapter.setTracks2(PlayerManager.getInstance().getTracks(), adapter.showAll);
                        adapter.notifyDataSetChanged();
                    }
                    new ConnectivityHelper();
                    // This expects a pending removal to be set. The undo offer appears only when
                    // online and the removed track is available, but the empty state is updated in
                    // every case.
                    if (ConnectivityHelper.isOnline(fragment.getContext()) && !TrackListFragment.getPendingRemoval(fragment).isUnavailable()) {
                        CharSequence label = Strings.format("toast.audioqueue.track.removed", new Object[]{TrackListFragment.getPendingRemoval(fragment).getTitle(), TrackListFragment.getPendingRemoval(fragment).getArtistName()});
                        CharSequence actionLabel = Strings.format("action.undo.uppercase", new Object[]{TrackListFragment.getPendingRemoval(fragment).getTitle(), TrackListFragment.getPendingRemoval(fragment).getArtistName()});
                        // Duration 0 is Snackbar.LENGTH_LONG; both texts are formatted with the
                        // removed track's title and artist.
                        Snackbar.make(fragment.listView, label, 0).setAction(actionLabel, new UndoClickListener(this, fragment)).show();
                    }
                    fragment.updateEmptyState();
                    return;
                case 1:
                    if (TrackListFragment.getAdapter(fragment) != null) {
                        TrackAdapter adapter = TrackListFragment.getAdapter(fragment);
                        // The pending removal is cleared first so the restored state no longer
                        // refers to the removed track.
                        TrackListFragment.clearPendingRemoval(fragment);
                        TrackListFragment.updatePlaying(fragment);
                        adapter.setTracks2(PlayerManager.getInstance().getTracks(), adapter.showAll);
                        adapter.notifyDataSetChanged();
                        // The adapter is filled twice, first with its own showAll and then with
                        // the player's showAll and playing position, so the second pass decides
                        // what is shown.
                        int savedPosition = PlayerManager.getInstance().getPlayingPosition();
                        TrackListFragment.getAdapter(fragment).setTracks2(PlayerManager.getInstance().getTracks(), PlayerManager.getInstance().isShowAll());
                        TrackListFragment.getAdapter(fragment).playingPosition = savedPosition;
                        TrackListFragment.getAdapter(fragment).notifyDataSetChanged();
                        fragment.updateEmptyState();
                        return;
                    }
                    return;
                case 2:
                    // Code 2 reloads through updateList and code 3 only updates the position; both
                    // then push the current tracks.
                    refresh(fragment, true);
                    return;
                case 3:
                    refresh(fragment, false);
                    return;
                default:
                    return;
            }
        }
    }
}
