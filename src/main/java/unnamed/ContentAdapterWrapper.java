package unnamed;

import android.support.annotation.NonNull;

/**
 * Draws a page's list again when the content that plays changes (its rows show what plays).
 */
public final class ContentAdapterWrapper implements EventDispatcher.Listener {
    @NonNull
    private final BaseArtistAdapter adapter;

    public ContentAdapterWrapper(@NonNull BaseArtistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChanged(TrackItem item, int index) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemsMoved(TrackItem oldItem, TrackItem newItem, int index) {
        adapter.notifyDataSetChanged();
    }
}
