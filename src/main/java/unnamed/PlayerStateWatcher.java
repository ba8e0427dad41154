package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Follows the track that the player is on and tells its listener: the current one each time
 * watching starts, then every change while it watches.
 */
public final class PlayerStateWatcher implements DataSource.Listener {
    @NonNull
    private final DataSource player;
    @NonNull
    private final MediaEventListener listener;
    @Nullable
    private PlayerTrack current;
    private boolean watching;

    public PlayerStateWatcher(@NonNull DataSource player, @NonNull MediaEventListener listener) {
        this.player = player;
        this.listener = listener;
    }

    /**
     * Starting again while watching does nothing.
     */
    public final void start() {
        if (watching) {
            return;
        }
        watching = true;
        player.addListener(this);
        PlayerItem item = player.getCurrentItem();
        current = item == null ? null : new PlayerTrack(item.track);
        listener.onCurrentTrack(current, item == null ? -1 : item.index);
    }

    public final void stop() {
        watching = false;
        player.removeListener(this);
    }

    @Override
    public final void onQueueChanged() {
        check();
    }

    @Override
    public final void onPlayingChanged() {
        check();
    }

    private void check() {
        PlayerItem item = player.getCurrentItem();
        Track now = item == null ? null : item.track;
        Track before = current == null ? null : current.toListItem();
        if (now == before) {
            return;
        }
        PlayerTrack oldTrack = current;
        current = now == null ? null : new PlayerTrack(now);
        listener.onTrackChanged(oldTrack, current, item == null ? -1 : item.index);
    }

    /**
     * Told about the track that the player is on; a null track when it is on none.
     */
    /**
     * Hears the track the player is on; a listener overrides the forms it was written with.
     */
    public interface MediaEventListener {
        default void onCurrentTrack(@Nullable PlayerTrack track, int position) {
            onItemSelected(track, position);
        }

        default void onTrackChanged(@Nullable PlayerTrack oldTrack, @Nullable PlayerTrack newTrack, int newIndex) {
            onItemReplaced(oldTrack, newTrack, newIndex);
        }

        default void onItemSelected(@Nullable PlayerTrack track, int position) {
        }

        default void onItemReplaced(@Nullable PlayerTrack oldTrack, @Nullable PlayerTrack newTrack, int newIndex) {
        }
    }
}
