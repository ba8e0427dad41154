/*
 * Creates media rows bound to a fragment, presenter and row listener, and binds each MediaItem by
 * delegating to the holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class MediaFragmentBinder implements ItemBinder<MediaItem> {
    @NonNull
    private final Fragment fragment;
    @NonNull
    private final ItemPresenter presenter;
    @NonNull
    private final ItemRowListener listener;
    /**
     * Fixed at construction and forwarded to MediaViewHolder.create, so every holder from one
     * binder gets the same value; bindViewHolder does not read it.
     */
    private final boolean compact;

    public MediaFragmentBinder(@NonNull Fragment fragment, @NonNull ItemPresenter presenter, @NonNull ItemRowListener listener, boolean compact) {
        this.fragment = fragment;
        this.presenter = presenter;
        this.listener = listener;
        this.compact = compact;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return MediaViewHolder.create(inflater, parent, this.fragment, this.presenter, this.listener, this.compact);
    }

    /**
     * Payloads are not read; each update goes through the holder's full bind.
     */
    public final void bindViewHolder(MediaItem mediaItem, ViewHolder holder, List<Object> payloads) {
        MediaViewHolder row = (MediaViewHolder) holder;
        row.bind(mediaItem);
    }
}
