/*
 * A card in an item-binder list that shows one artist: create() inflates it, bind() fills it, and
 * a tap passes the bound artist on. The click listener is set once in the constructor, but the
 * artist it reports changes with each bind, so a recycled card reports the artist it shows now.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Card of an artist (card_artist): picture and name. A tap hands the artist to the factory; each
 * bind tells the listener that the artist is shown.
 */
public final class ArtistCardViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final ImageView picture;
    @NonNull
    private final TextView name;
    @NonNull
    private final ArtistFactory factory;
    @NonNull
    private final ItemRowListener presenter;
    @Nullable
    private ArtistModel artist;

    private ArtistCardViewHolder(@NonNull View itemView, @NonNull ArtistFactory factory, @NonNull ItemRowListener presenter) {
        super(itemView);
        this.picture = (ImageView) itemView.findViewById(R.id.cover);
        this.name = (TextView) itemView.findViewById(R.id.item_title);
        this.factory = factory;
        this.presenter = presenter;
        itemView.setOnClickListener(this);
    }

    @NonNull
    public static ArtistCardViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull ArtistFactory factory,
                                              @NonNull ItemRowListener presenter) {
        return new ArtistCardViewHolder(inflater.inflate(R.layout.card_artist, parent, false), factory, presenter);
    }

    /** Shows the artist; the picture loads by the artist's id. */
    public final void bind(@NonNull ArtistModel artist) {
        this.artist = artist;
        // Also kept as the base holder's bound item, next to the typed copy that onClick reads.
        this.boundItem = artist;
        name.setText(artist.getName());
        // Glide is handed the artist itself rather than a URL; the placeholder shows while the
        // picture loads and again if loading fails.
        Glide.with(itemView.getContext()).load(artist).placeholder(R.drawable.placeholder_cover)
                .error(R.drawable.placeholder_cover).into(picture);
        presenter.onItemShown(artist);
    }

    @Override
    public void onClick(View view) {
        // Null only before the first bind, so a tap then does nothing.
        if (artist != null) {
            factory.onArtistClick(view, artist, 0);
        }
    }
}
