/*
 * Binds PlayingItem entries into PlayingTrackViewHolder rows and marks the row that matches the
 * player's current track.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class PlayingTrackBinder implements ItemBinder {

    private final PlayingStatusSource playingStatus;
    private final PlayerState playerState;

    public PlayingTrackBinder(@NonNull PlayingStatusSource playingStatus, PlayerState playerState) {
        this.playingStatus = playingStatus;
        this.playerState = playerState;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return PlayingTrackViewHolder.create(inflater, parent, playingStatus, playerState);
    }

    @Override
    public void bindViewHolder(Object object, ViewHolder holder, List payloads) {
        PlayingItem item = (PlayingItem) object;
        PlayingTrackViewHolder viewHolder = (PlayingTrackViewHolder) holder;
        viewHolder.item = item;

        Track2 track = viewHolder.playerState.getPlayingTrack();
        // Only the row whose item matches the playing track copies the player's state. Every other
        // row gets 0, which also overwrites a value left on a recycled holder. A null playing
        // track leaves every row at 0.
        if (track != null && item.matches(track)) {
            viewHolder.status.setPlayingState(viewHolder.playerState.getState());
        }
        else {
            viewHolder.status.setPlayingState(0);
        }

        viewHolder.status.setContent(item);
    }
}
