/*
 * Task run against a weakly held activity that copies the player's current playing position into
 * the track adapter and redraws the list.
 */
package unnamed;

import android.app.Activity;

final class TrackListUpdateTask extends WeakActivityRunnable {
    final TrackListFragment fragment;

    TrackListUpdateTask(TrackListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        // An adapter that has not been created yet makes the task a no-op.
        if (TrackListFragment.getAdapter(this.fragment) != null) {
            TrackListFragment.getAdapter(this.fragment).playingPosition = PlayerManager.getInstance().getPlayingPosition();
            TrackListFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
    }
}
