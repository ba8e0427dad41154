package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The tracks of a playlist page; talk episodes show in their full episode row.
 */
public final class ProfileTrackList extends TrackListSection<Song> {
    public ProfileTrackList(@NonNull List<Song> tracks) {
        super(tracks);
    }

    @NonNull
    @Override
    protected String titleOf(Object item) {
        String title = ((Song) item).getTitle();
        return title == null ? "" : title;
    }

    /** The tracks show with the content, and those the search keeps while it filters (state 2). */
    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT || state == BaseArtistAdapter.STATE_NO_RESULTS ? getTracks().size() : 0;
    }

    @Override
    public int getViewType(int row) {
        return getTracks().get(row).isEpisode() ? R.id.list_row_episode : R.id.list_row_item;
    }
}
