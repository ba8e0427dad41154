package unnamed;

import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What a screen keeps for its track previews (see TrackPreviewController): the preview player,
 * made once and reused, the player's queue it pauses, and the snackbar that shows the preview.
 * Registered on the event bus while previews run, so that the preview gives way when the player
 * starts playing again.
 */
public final class PreviewSnackbarState {
    @Nullable
    PreviewPlayerHolder player;
    @Nullable
    DataSource dataSource;
    @Nullable
    Snackbar snackbar;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPlaybackEvent(PlaybackEvent event) {
        if (dataSource != null && dataSource.isPlaying() && snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }
}
