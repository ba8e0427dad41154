/*
 * Row for one track of an album, inflated from the playlist row layout by create; bind fills in
 * the title and artist and marks the row activated when the now-playing item has the same id, and
 * a tap passes the last bound track to the action handler.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The row of a track of an album: its title and artist, marked (activated) while the player has
 * it. A tap hands the track on to play; the row keeps the player's view driver it was made with.
 */
public final class AlbumItemViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final TrackActionHandler handler;
    @NonNull
    private final IndexedTrackSource playing;
    final PlaybackController playbackController;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    /**
     * Null until the first bind, so the click handler skips taps before then; a recycled row
     * reports whichever track it was bound to last.
     */
    private Track track;

    private AlbumItemViewHolder(@NonNull View row, @NonNull TrackActionHandler handler, @NonNull IndexedTrackSource playing,
                                PlaybackController playbackController) {
        super(row);
        this.handler = handler;
        this.playing = playing;
        this.playbackController = playbackController;
        this.title = (TextView) row.findViewById(R.id.item_title);
        this.subtitle = (TextView) row.findViewById(R.id.item_subtitle);
        row.setOnClickListener(this);
    }

    @NonNull
    public static AlbumItemViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull TrackActionHandler handler,
                                             @NonNull IndexedTrackSource playing, PlaybackController playbackController) {
        return new AlbumItemViewHolder(inflater.inflate(R.layout.item_row_playlist, parent, false), handler, playing, playbackController);
    }

    public final void bind(@NonNull Track track) {
        this.track = track;
        title.setText(track.getTitle());
        subtitle.setText(track.getArtistName());
        TrackItem current = playing.getCurrent();
        // Ids are compared rather than objects, so a different Track instance of the same song
        // still lights up; a null current item (nothing playing) leaves the row unmarked.
        itemView.setActivated(current != null && current.id.equals(track.getId()));
    }

    @Override
    public void onClick(View view) {
        if (track != null) {
            handler.onTrackClick(track);
        }
    }
}
