package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Follows the content (the container: an album, a playlist, a mix) that the player plays, and
 * tells its listener when another one plays (state 2 while it plays, 0 while it is paused, -1 when
 * it stopped being the player's).
 */
public final class ContainerWatcher {
    /** Hears the states of the containers, as {@link unnamed.TrackEventListener}. */
    public interface TrackEventListener extends unnamed.TrackEventListener {
    }

    @NonNull
    private final DataSource player;
    @NonNull
    private final unnamed.TrackEventListener listener;
    /** Tells the watcher of the player's changes while it is registered. */
    @NonNull
    public final EventRelay eventSource;
    @Nullable
    private TrackItem container;
    private int state = -1;

    public ContainerWatcher(@NonNull DataSource player, @NonNull unnamed.TrackEventListener listener,
                            @NonNull EventRelay eventSource) {
        this.player = player;
        this.listener = listener;
        this.eventSource = eventSource;
    }

    /**
     * Reads the player's container and state again, and tells the listener what changed since the
     * last time.
     */
    public final void refresh() {
        TrackItem now = player.getCurrentContainer();
        int nowState = now == null ? -1 : player.isPlaying() ? 2 : 0;
        TrackItem before = container;
        container = now;
        if (now == null ? before == null : now.equals(before)) {
            if (now != null && nowState != state) {
                state = nowState;
                listener.onItemSelected(now, nowState);
            }
            return;
        }
        state = nowState;
        if (before != null && now != null) {
            listener.onItemReplaced(before, now, nowState);
        } else if (now != null) {
            listener.onItemSelected(now, nowState);
        } else {
            listener.onItemSelected(before, -1);
        }
    }
}
