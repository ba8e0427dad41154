package unnamed;

import android.support.annotation.NonNull;

/**
 * The player's repeat button: each tap moves the player on to the next repeat mode.
 */
public final class PlaybackModeHandler {
    @NonNull
    private final DataSource player;
    @NonNull
    private final RepeatModeHelper helper;

    public PlaybackModeHandler(@NonNull DataSource player, @NonNull RepeatModeHelper helper, @NonNull PlayerTextFormatter formatter) {
        this.player = player;
        this.helper = helper;
    }

    public final void cycleRepeatMode() {
        player.setRepeatMode(helper.next(player.getRepeatMode()));
    }
}
