/*
 * Creates episode rows through EpisodeViewHolder.create, handing each holder the factory and row
 * listener kept here, and binds an Episode by delegating to the holder's bind; payloads are
 * ignored, so partial updates also go through the full bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class AlbumHeaderBinder implements ItemBinder<Episode> {
    private final EpisodeFactory factory;
    private final ItemRowListener listener;

    public AlbumHeaderBinder(EpisodeFactory factory, ItemRowListener listener) {
        this.factory = factory;
        this.listener = listener;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return EpisodeViewHolder.create(inflater, parent, this.factory, this.listener);
    }

    public final void bindViewHolder(Episode item, ViewHolder holder, List<Object> payloads) {
        EpisodeViewHolder row = (EpisodeViewHolder) holder;
        row.bind(item);
    }
}
