/*
 * Builds and binds one album row: create inflates the layout and the constructor wires the tap and
 * long-press handlers once, while bind swaps in a new album each time the recycled row is reused.
 * The handlers read the album field at the moment of the tap, so they always act on whichever
 * album was bound last.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row of an album (item_row_playlist): its title and artist. A tap or a long press hands the album
 * to the factory; each bind tells the listener that the album is shown.
 */
public final class AlbumViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final ItemRowListener presenter;
    @Nullable
    private AlbumModel album;

    /**
     * Private, so rows are only made through create, which supplies the inflated layout.
     */
    private AlbumViewHolder(@NonNull View itemView, @NonNull final AlbumFactory factory, @NonNull ItemRowListener presenter) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        this.presenter = presenter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Before the first bind the album is null, so an early tap is ignored.
                if (album != null) {
                    factory.onItemClick(clicked, album);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                // Without an album this returns false, leaving the long press unconsumed;
                // otherwise the factory decides.
                return album != null && factory.onItemLongClick(clicked, album);
            }
        });
    }

    @NonNull
    public static AlbumViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull AlbumFactory factory,
                                         @NonNull ItemRowListener presenter) {
        return new AlbumViewHolder(inflater.inflate(R.layout.item_row_playlist, parent, false), factory, presenter);
    }

    public final void bind(@NonNull AlbumModel album) {
        this.album = album;
        // boundItem is inherited from ItemBinderAdapter.ViewHolder and is kept in step with the
        // local album field.
        this.boundItem = album;
        title.setText(album.getTitle());
        subtitle.setText(album.artistName);
        // Called on every bind, including rebinds of the same album when the row is refreshed or
        // recycled.
        presenter.onItemShown(album);
    }
}
