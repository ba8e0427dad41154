/*
 * Shows Track items as album rows. createViewHolder builds an AlbumItemViewHolder from the three
 * collaborators given at construction, and bindViewHolder casts each item to Track and hands it to
 * that holder. Items and holders must come from this binder's own positions, because both casts
 * throw ClassCastException otherwise.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class AlbumItemBinder implements ItemBinder {

    private final TrackActionHandler itemFactory;
    private final IndexedTrackSource resources;
    private PlaybackController playbackController;

    public AlbumItemBinder(TrackActionHandler itemFactory, IndexedTrackSource resources, PlaybackController playbackController) {
        this.itemFactory = itemFactory;
        this.resources = resources;
        this.playbackController = playbackController;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return AlbumItemViewHolder.create(inflater, parent, itemFactory, resources, playbackController);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        Track track = (Track) item;
        ((AlbumItemViewHolder) viewHolder).bind(track);
    }
}
