package unnamed;

import android.support.annotation.NonNull;

/**
 * Keeps the player quiet while a preview plays: the player is paused when the preview starts and
 * goes on, if it was playing, once the preview is over.
 */
public final class PreviewCallback {
    private boolean resumeAfter;

    final void onPreviewStarted(@NonNull DataSource player) {
        resumeAfter = resumeAfter || player.isPlaying();
        player.pause();
    }

    final void onPreviewEnded(@NonNull DataSource player) {
        if (resumeAfter) {
            resumeAfter = false;
            player.resume();
        }
    }
}
