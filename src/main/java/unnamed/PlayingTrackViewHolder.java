package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a {@link PlayingItem} (see PlayingTrackBinder). A tap on it goes to the page's
 * listener with the item the row shows.
 */
public final class PlayingTrackViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    final PlayingRow status;
    @NonNull
    final PlayerState playerState;
    @NonNull
    private final PlayingStatusSource listener;
    /** The item the row shows; null before the first bind. */
    @Nullable
    PlayingItem item;

    private PlayingTrackViewHolder(@NonNull View itemView, @NonNull PlayingStatusSource listener,
                                   @NonNull PlayerState playerState) {
        super(itemView);
        this.status = new PlayingRow(itemView);
        this.listener = listener;
        this.playerState = playerState;
        itemView.setOnClickListener(this);
    }

    @NonNull
    public static PlayingTrackViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                @NonNull PlayingStatusSource listener, @NonNull PlayerState playerState) {
        return new PlayingTrackViewHolder(inflater.inflate(R.layout.item_row_playing_track, parent, false), listener, playerState);
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            listener.onPlayingItemClick(item);
        }
    }
}
