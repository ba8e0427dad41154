/*
 * Binds Playlist items into talk-show header rows built from the playlist item factory.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.deezer.android.ui.recyclerview.widget.items.TalkShowPlaylistItemView;

import java.util.List;

public final class TalkShowPlaylistBinder implements ItemBinder {

    private final PlaylistItemFactory style;

    public TalkShowPlaylistBinder(@NonNull PlaylistItemFactory style) {
        this.style = style;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated with an inflater taken from the parent's context rather than the
        // one passed in. Its root must be a TalkShowPlaylistItemView for the cast to succeed.
        TalkShowPlaylistItemView view = (TalkShowPlaylistItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_talkshow_header, parent, false);
        return new TalkShowPlaylistViewHolder(view, style);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder holder, List payloads) {
        Playlist playlist = (Playlist) item;
        TalkShowPlaylistViewHolder viewHolder = (TalkShowPlaylistViewHolder) holder;
        viewHolder.playlist = playlist;
        viewHolder.view.setPlaylist(playlist);
        // After setPlaylist the cover always receives the fixed default image, so no cover is
        // loaded from the playlist here.
        viewHolder.view.getCoverView().setImageResource(R.drawable.default_cover_pictures_72dp);
    }
}
