/*
 * Draws a PlaylistHeader item through a PlaylistHeaderViewHolder created with the shared header
 * factory. Binding unpacks the header's playlist, owner, title and count and passes them to the
 * holder in that order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class PlaylistHeaderBinder implements ItemBinder {

    private final PlaylistHeaderFactory itemFactory;

    public PlaylistHeaderBinder(PlaylistHeaderFactory itemFactory) {
        this.itemFactory = itemFactory;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return PlaylistHeaderViewHolder.create(inflater, parent, itemFactory);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        PlaylistHeader header = (PlaylistHeader) item;
        ((PlaylistHeaderViewHolder) viewHolder).bind(header.playlist, header.owner, header.title, header.count);
    }
}
