package unnamed;

import android.support.annotation.NonNull;

/**
 * The row of the playlist at the head of its list (keep it on the device), shown with the content.
 */
public final class PlaylistSection extends BaseArtistAdapter.Section {
    @NonNull
    private final PlaylistData playlist;

    public PlaylistSection(@NonNull PlaylistData playlist) {
        this.playlist = playlist;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_playable;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return playlist;
    }
}
