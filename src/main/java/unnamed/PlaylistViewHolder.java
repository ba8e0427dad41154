/*
 * create inflates the layout without attaching it to the parent, and the holder takes taps on the
 * whole row view. bind stores the playlist that onClick later hands to the opener, so a tap before
 * the first bind does nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row of a playlist (item_row_playlist): its title and number of tracks. A tap opens the playlist;
 * each bind tells the listener that the playlist is shown.
 */
public final class PlaylistViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final PlaylistFactory opener;
    @NonNull
    private final ItemRowListener listener;
    @Nullable
    private Playlist playlist;

    private PlaylistViewHolder(@NonNull View itemView, @NonNull PlaylistFactory opener, @NonNull ItemRowListener listener) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        this.opener = opener;
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @NonNull
    public static PlaylistViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull PlaylistFactory opener, @NonNull ItemRowListener listener) {
        return new PlaylistViewHolder(inflater.inflate(R.layout.item_row_playlist, parent, false), opener, listener);
    }

    public final void bind(@NonNull Playlist playlist) {
        this.playlist = playlist;
        // The inherited boundItem is set as well, so the base holder sees the same playlist.
        this.boundItem = playlist;
        title.setText(playlist.getTitle());
        int count = playlist.getTrackCount();
        // A count of 1 picks "tracks.count.single"; any other count, 0 included, picks the plural
        // key, and the count is passed along to Strings.format.
        subtitle.setText(Strings.format(count == 1 ? "tracks.count.single" : "tracks.count.plural", count));
        // Runs on every bind, so a row bound again to the same playlist reports it again.
        listener.onItemShown(playlist);
    }

    @Override
    public void onClick(View view) {
        if (playlist != null) {
            opener.open(playlist);
        }
    }
}
