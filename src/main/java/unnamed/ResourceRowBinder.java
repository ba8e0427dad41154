/*
 * Builds playable rows from an explicitly chosen layout, passing it with the factory and listener,
 * stored as titleSource and iconSource, to PlayableViewHolder.create; each Playable is then bound
 * by the holder, and payloads are ignored.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ResourceRowBinder implements ItemBinder<Playable> {
    @NonNull
    private final PlayableFactory titleSource;
    @NonNull
    private final PlayableListener iconSource;

    public ResourceRowBinder(@NonNull PlayableFactory titleSource, @NonNull PlayableListener iconSource) {
        this.titleSource = titleSource;
        this.iconSource = iconSource;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return PlayableViewHolder.create(inflater, parent, R.layout.item_row_playable, this.titleSource, this.iconSource);
    }

    public final void bindViewHolder(Playable item, ViewHolder holder, List<Object> payloads) {
        PlayableViewHolder row = (PlayableViewHolder) holder;
        row.bind(item);
    }
}
