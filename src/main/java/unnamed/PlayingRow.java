package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a row of a {@link PlayingItem}: its title, and a sign of the player's state while
 * the item is the track the player has (moving while it plays, still while it is paused).
 */
public final class PlayingRow {
    @NonNull
    final TextView title;
    @NonNull
    final ImageView state;

    PlayingRow(@NonNull View row) {
        this.title = (TextView) row.findViewById(R.id.playing_track_title);
        this.state = (ImageView) row.findViewById(R.id.playing_track_state);
    }

    /**
     * Shows the player's state (PlaybackStateCompat's codes); 0 (nothing) hides the sign.
     */
    public final void setPlayingState(int playingState) {
        if (playingState == PlaybackStateCompat.STATE_PLAYING) {
            state.setImageResource(R.drawable.ic_explorer_playing);
            state.setVisibility(View.VISIBLE);
        } else if (playingState == PlaybackStateCompat.STATE_PAUSED) {
            state.setImageResource(R.drawable.ic_playing_frame_1);
            state.setVisibility(View.VISIBLE);
        } else {
            state.setImageDrawable(null);
            state.setVisibility(View.GONE);
        }
    }

    public final void setContent(@NonNull PlayingItem item) {
        title.setText(item.getTitle());
    }
}
