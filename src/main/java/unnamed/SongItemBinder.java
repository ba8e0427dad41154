/*
 * Binds Playlist items into ContentItemViewHolder rows through a PlaylistItemPresenter stored on
 * the holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class SongItemBinder implements ItemBinder {

    private final PlaylistItemFactory colorTheme;
    private final int style;

    public SongItemBinder(@NonNull PlaylistItemFactory colorTheme, int style) {
        this.colorTheme = colorTheme;
        this.style = style;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ContentItemViewHolder.create(inflater, parent, colorTheme, style);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        Playlist content = (Playlist) item;
        ContentItemViewHolder viewHolder = (ContentItemViewHolder) holder;
        // The presenter is created on a holder's first bind, from the holder's factory and two
        // null arguments. Later binds rebind that same presenter to the new playlist. setPresenter
        // runs in both cases.
        if (viewHolder.presenter == null) {
            viewHolder.presenter = PlaylistItemPresenter.create(content, viewHolder.factory, null, null);
        }
        else {
            viewHolder.presenter.bind(content);
        }

        viewHolder.setPresenter(viewHolder.presenter);
    }
}
