/*
 * Binds Radio items into TrackItemViewHolder rows. Each holder is created with the factory and
 * track source given at construction, and binding casts the item to Radio and delegates to the
 * holder's bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class TrackItemBinder2 implements ItemBinder {

    private final TrackItemFactory itemFactory;
    private final IndexedTrackSource resources;

    public TrackItemBinder2(TrackItemFactory itemFactory, IndexedTrackSource resources) {
        this.itemFactory = itemFactory;
        this.resources = resources;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return TrackItemViewHolder.create(inflater, parent, itemFactory, resources);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        Radio radio = (Radio) item;
        ((TrackItemViewHolder) viewHolder).bind(radio);
    }
}
