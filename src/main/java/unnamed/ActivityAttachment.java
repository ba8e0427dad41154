/*
 * Keeps a fragment's list rows in step with the player. attach builds an instance and registers it
 * as a lifecycle listener on the fragment. Its PlayerStateWatcher poller starts at construction
 * and again on each resume, and stops on each pause. Each player event writes the current track
 * and index into the shared IndexedItem, then posts a refresh of the affected rows, with the
 * PLAYBACK flag, to the UI thread. On the fragment's destroy the instance unregisters itself.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ActivityAttachment implements
        BaseFragment.FragmentLifecycleListener,
        PlayerStateWatcher.MediaEventListener {

    /**
     * Taken from the fragment at construction, which can be null if the fragment has no activity
     * yet. Each onAttach replaces it, and every UI post uses the value current at event time.
     */
    @Nullable private Activity activity;

    @NonNull private final IndexedItem selection;
    @NonNull final ItemRefreshAdapter queue;
    @NonNull private final PlayerStateWatcher poller;

    private ActivityAttachment(@NonNull BaseFragment fragment,
                               @NonNull ItemRefreshAdapter queue,
                               @NonNull IndexedItem selection) {
        this.selection = selection;
        this.queue = queue;
        this.poller = new PlayerStateWatcher(PlayerManager.getInstance(), this);

        activity = fragment.getActivity();
        // Polling starts here, before any onResume, so player events can arrive as soon as attach
        // returns.
        poller.start();
    }

    public static void attach(@NonNull BaseFragment fragment,
                              @NonNull ItemRefreshAdapter queue,
                              @NonNull IndexedItem selection) {
        ActivityAttachment attachment = new ActivityAttachment(fragment, queue, selection);
        // The fragment's listener list keeps the instance for lifecycle callbacks until onDestroy
        // removes it.
        fragment.addListener(attachment);
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onResume() {
        poller.start();
    }

    @Override
    public final void onPause() {
        poller.stop();
    }

    @Override
    public final void onDestroy(@NonNull BaseFragment fragment) {
        fragment.removeListener(this);
    }

    @Override
    public final void onCurrentTrack(PlayerTrack track, int position) {
        // The shared selection is written even for a null track, so a cleared player also clears
        // the selection before the early return skips the UI refresh.
        selection.item = track;
        selection.index = position;

        if (track == null) {
            return;
        }

        // The row refresh goes through runOnUiThread inside a WeakActivityRunnable built with the
        // activity held at this moment, so the adapter is touched there and not on the poller's
        // thread.
        ActivityStateUtils.runOnUiThread(activity, new WeakActivityRunnable(activity) {

            @Override
            public final void execute() {
                queue.refreshItem(track.toListItem(), UpdateFlags.PLAYBACK);
            }

        });
    }

    @Override
    public final void onTrackChanged(final PlayerTrack oldTrack, final PlayerTrack newTrack, int newIndex) {
        // The selection is updated at once; the rows are refreshed later on the UI thread, the old
        // track's row before the new one's, each only when that track is non-null.
        selection.item = newTrack;
        selection.index = newIndex;

        ActivityStateUtils.runOnUiThread(activity, new WeakActivityRunnable(activity) {

            @Override
            public final void execute() {
                if (oldTrack != null) {
                    queue.refreshItem(oldTrack.toListItem(), UpdateFlags.PLAYBACK);
                }

                if (newTrack != null) {
                    queue.refreshItem(newTrack.toListItem(), UpdateFlags.PLAYBACK);
                }
            }
        });
    }

}
