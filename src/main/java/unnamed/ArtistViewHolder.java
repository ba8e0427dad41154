/*
 * Shows one artist as a list row and hands taps on the row to the factory it was made with. create
 * inflates the row layout for the private constructor, which finds the picture and name views once
 * and makes the holder the row's click listener. bind keeps the artist and fills both views; a tap
 * then passes the last bound artist, with the holder's variant, to the factory.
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
 * Row of an artist: picture and name; a tap goes to the factory with the artist bound last.
 */
public final class ArtistViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final ArtistFactory factory;
    private final int variant;
    @NonNull
    private final ImageView picture;
    @NonNull
    private final TextView name;
    private ArtistModel artist;

    private ArtistViewHolder(@NonNull View row, @NonNull ArtistFactory factory, int variant) {
        super(row);
        this.factory = factory;
        this.variant = variant;
        this.picture = (ImageView) row.findViewById(R.id.artist_picture);
        this.name = (TextView) row.findViewById(R.id.artist_name);
        row.setOnClickListener(this);
    }

    @NonNull
    public static ArtistViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull ArtistFactory factory, int variant) {
        return new ArtistViewHolder(inflater.inflate(R.layout.item_row_artist, parent, false), factory, variant);
    }

    /** Shows the artist; the picture loads by the artist's id (artist pictures, type 1). */
    public final void bind(@NonNull ArtistModel artist) {
        this.artist = artist;
        name.setText(artist.getName());
        // The same placeholder cover shows while the picture loads and stays if loading fails.
        Glide.with(itemView.getContext())
                .load(artist)
                .placeholder(R.drawable.placeholder_cover)
                .error(R.drawable.placeholder_cover)
                .into(picture);
    }

    @Override
    public void onClick(View view) {
        // Before the first bind there is no artist, so a tap does nothing.
        if (artist != null) {
            factory.onArtistClick(view, artist, variant);
        }
    }
}
