/*
 * Row in an item-binder list for one artwork: create() inflates item_row_artist, bind() fills the
 * title, the picture and the playing mark, and a tap passes the bound artwork to the factory. The
 * playing mark is read once per bind from the source's current track, so it changes only when the
 * row is bound again.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The row of an artwork (an artist or a profile with its picture): its picture and title, marked
 * (activated) while the player plays its mix. A tap hands it to the factory.
 */
public final class ArtistItemViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final ArtistItemFactory factory;
    @NonNull
    private final IndexedTrackSource playing;
    @NonNull
    private final ImageView picture;
    @NonNull
    private final TextView name;
    private Artwork artwork;

    private ArtistItemViewHolder(@NonNull View row, @NonNull ArtistItemFactory factory, @NonNull IndexedTrackSource playing) {
        super(row);
        this.factory = factory;
        this.playing = playing;
        this.picture = (ImageView) row.findViewById(R.id.artist_picture);
        this.name = (TextView) row.findViewById(R.id.artist_name);
        row.setOnClickListener(this);
    }

    @NonNull
    public static ArtistItemViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                              @NonNull ArtistItemFactory factory, @NonNull IndexedTrackSource playing) {
        return new ArtistItemViewHolder(inflater.inflate(R.layout.item_row_artist, parent, false), factory, playing);
    }

    public final void bind(@NonNull Artwork artwork) {
        this.artwork = artwork;
        name.setText(artwork.getTitle());
        TrackItem current = playing.getCurrent();
        // Activated when the current track's id equals the artwork's id; with nothing playing, the
        // row is not activated.
        itemView.setActivated(current != null && current.id.equals(artwork.getId()));
        // The placeholder cover shows while the picture loads and if loading fails.
        Glide.with(itemView.getContext()).load(artwork.picture).placeholder(R.drawable.placeholder_cover)
                .error(R.drawable.placeholder_cover).into(picture);
    }

    @Override
    public void onClick(View view) {
        // Null before the first bind, when a tap does nothing.
        if (artwork != null) {
            factory.onArtworkClick(artwork);
        }
    }
}
