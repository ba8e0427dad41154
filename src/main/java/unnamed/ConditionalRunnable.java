/*
 * Re-enables skipping and updates a PlaybackController, but only while playback is running and the
 * player view is collapsed.
 */
package unnamed;

import android.support.annotation.NonNull;

final class ConditionalRunnable implements Runnable {
    private final PlaybackController owner;
    private final PlayerStateController controller;
    private final PlayerContract.PlayerView view;

    ConditionalRunnable(@NonNull PlayerContract.PlayerView view, @NonNull PlaybackController owner, @NonNull PlayerStateController controller) {
        this.view = view;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // isPlaying compares the player state to 3, so when playback is paused or the view is
        // expanded this run does nothing.
        if (this.controller.isPlaying() && !this.view.isExpanded()) {
            this.view.setSkipEnabled(true);
            this.owner.update();
        }
    }
}
