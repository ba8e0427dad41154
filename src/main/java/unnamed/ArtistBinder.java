/*
 * Builds artist card rows via ArtistCardViewHolder.create with the factory and the listener stored
 * as presenter, then binds each ArtistModel by calling the holder's bind; payloads are not read,
 * so every update rebinds the whole card.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ArtistBinder implements ItemBinder<ArtistModel> {
    private final ArtistFactory factory;
    private final ItemRowListener presenter;

    public ArtistBinder(ArtistFactory factory, ItemRowListener presenter) {
        this.factory = factory;
        this.presenter = presenter;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ArtistCardViewHolder.create(inflater, parent, this.factory, this.presenter);
    }

    public final void bindViewHolder(ArtistModel item, ViewHolder holder, List<Object> payloads) {
        ArtistCardViewHolder row = (ArtistCardViewHolder) holder;
        row.bind(item);
    }
}
