/*
 * Builds artist rows with ArtistViewHolder.create, forwarding the ArtistFactory stored as
 * presenter and a variant number fixed at construction, and binds each ArtistModel through the
 * holder's bind; payloads are ignored.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class TrackItemBinder implements ItemBinder<ArtistModel> {
    private final ArtistFactory presenter;
    private final int variant;

    public TrackItemBinder(@NonNull ArtistFactory presenter, int variant) {
        this.presenter = presenter;
        this.variant = variant;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ArtistViewHolder.create(inflater, parent, this.presenter, this.variant);
    }

    public final void bindViewHolder(ArtistModel item, ViewHolder holder, List<Object> payloads) {
        ArtistViewHolder row = (ArtistViewHolder) holder;
        row.bind(item);
    }
}
