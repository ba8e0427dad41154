/*
 * Provides the row that starts playlist creation: the inflated root is cast to
 * PlaylistCreationItemView, so the layout's root must be that view or creation throws
 * ClassCastException. The row has no item data, so binding is empty.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.deezer.android.ui.recyclerview.widget.items.PlaylistCreationItemView;

import java.util.List;

public final class PlaylistCreationBinder implements ItemBinder<Object> {
    @NonNull
    private final PlaylistCreationFactory factory;

    public PlaylistCreationBinder(@NonNull PlaylistCreationFactory factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new PlaylistCreationViewHolder((PlaylistCreationItemView) inflater.inflate(R.layout.item_row_track_creation, parent, false), this.factory);
    }

    public final void bindViewHolder(Object item, ViewHolder holder, List<Object> payloads) {
    }
}
