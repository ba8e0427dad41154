/*
 * Undo action for the track-removed Snackbar that asks the fragment to restore the pending
 * removal.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

final class UndoClickListener implements OnClickListener {
    final TrackListFragment fragment;
    final RefreshHandler handler;

    UndoClickListener(RefreshHandler handler, TrackListFragment fragment) {
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The handler is stored but not used here; the undo goes straight to the fragment.
        TrackListFragment.undoRemoval(this.fragment);
    }
}
