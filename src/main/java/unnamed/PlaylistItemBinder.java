/*
 * Creates playlist rows with the playlist factory and row listener, and binds each Playlist by
 * passing it to the holder's bind, which does the view work; payloads are ignored, so every update
 * is a full bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class PlaylistItemBinder implements ItemBinder<Playlist> {
    private final PlaylistFactory factory;
    private final ItemRowListener listener;

    public PlaylistItemBinder(PlaylistFactory factory, ItemRowListener listener) {
        this.factory = factory;
        this.listener = listener;
    }

    @Override
    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return PlaylistViewHolder.create(inflater, parent, this.factory, this.listener);
    }

    @Override
    public final void bindViewHolder(Playlist playlist, ViewHolder holder, List<Object> payloads) {
        PlaylistViewHolder row = (PlaylistViewHolder) holder;
        row.bind(playlist);
    }
}
