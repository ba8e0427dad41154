/*
 * Binds Track items into PayloadViewHolder rows and passes the adapter's payload list through, so
 * the holder can apply partial updates. Each holder is built from the track handler, the playback
 * actions and a view type that the constructor always sets to 1.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class PayloadItemBinder implements ItemBinder {

    private final TrackActionHandler itemSource;

    @NonNull private final PlaybackActions playbackController;

    private final int viewType;

    public PayloadItemBinder(@NonNull TrackActionHandler itemSource, @NonNull PlaybackActions playbackController) {
        this.itemSource = itemSource;
        this.playbackController = playbackController;
        this.viewType = 1;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return PayloadViewHolder.create(inflater, parent, playbackController, itemSource, viewType);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        Track track = (Track) item;
        ((PayloadViewHolder) viewHolder).bind(track, payloads);
    }
}
