package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.items.TalkShowPlaylistItemView;

/**
 * Header row of a talk show's playlist; a tap opens the playlist it was last bound with.
 */
public final class TalkShowPlaylistViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    public final TalkShowPlaylistItemView view;
    @NonNull
    private final PlaylistItemFactory opener;
    public Playlist playlist;

    public TalkShowPlaylistViewHolder(@NonNull TalkShowPlaylistItemView view, @NonNull PlaylistItemFactory opener) {
        super(view);
        this.view = view;
        this.opener = opener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View clicked) {
        if (playlist != null) {
            opener.onPlaylistClick(playlist);
        }
    }
}
