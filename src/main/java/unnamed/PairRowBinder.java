/*
 * Builds playable rows by passing the factory and listener, stored as titleSource and iconSource,
 * to PlayableViewHolder.create, and binds each Playable through the holder's bind; payloads are
 * ignored.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class PairRowBinder implements ItemBinder<Playable> {
    @NonNull
    private final PlayableFactory titleSource;
    @NonNull
    private final PlayableListener iconSource;

    public PairRowBinder(@NonNull PlayableFactory titleSource, @NonNull PlayableListener iconSource) {
        this.titleSource = titleSource;
        this.iconSource = iconSource;
    }

    /**
     * This create overload takes no layout argument.
     */
    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return PlayableViewHolder.create(inflater, parent, this.titleSource, this.iconSource);
    }

    public final void bindViewHolder(Playable model, ViewHolder holder, List<Object> payloads) {
        PlayableViewHolder row = (PlayableViewHolder) holder;
        row.bind(model);
    }
}
