/*
 * Binds Artwork items into ArtistItemViewHolder rows. The factory and track source passed in go to
 * every holder it creates. Binding casts the item to Artwork and the holder to
 * ArtistItemViewHolder, so an item of any other type throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ArtistItemBinder implements ItemBinder {

    private final ArtistItemFactory itemFactory;
    private final IndexedTrackSource resources;

    public ArtistItemBinder(ArtistItemFactory itemFactory, IndexedTrackSource resources) {
        this.itemFactory = itemFactory;
        this.resources = resources;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ArtistItemViewHolder.create(inflater, parent, itemFactory, resources);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        Artwork artwork = (Artwork) item;
        ((ArtistItemViewHolder) viewHolder).bind(artwork);
    }
}
