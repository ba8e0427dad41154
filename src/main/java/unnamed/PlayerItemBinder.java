/*
 * Creates album rows through AlbumViewHolder.create with the album factory and the listener stored
 * as presenter, and binds each AlbumModel by delegating to the holder's bind; payloads are not
 * read.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class PlayerItemBinder implements ItemBinder<AlbumModel> {
    private final AlbumFactory factory;
    private final ItemRowListener presenter;

    public PlayerItemBinder(AlbumFactory factory, ItemRowListener presenter) {
        this.factory = factory;
        this.presenter = presenter;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return AlbumViewHolder.create(inflater, parent, this.factory, this.presenter);
    }

    public final void bindViewHolder(AlbumModel item, ViewHolder holder, List<Object> payloads) {
        AlbumViewHolder row = (AlbumViewHolder) holder;
        row.bind(item);
    }
}
