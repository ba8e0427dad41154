/*
 * A list section of at most one row: a scroll header titled with the uppercase tracks string,
 * shown only in the content state while the track section holds tracks.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * The header over a page's tracks, shown with the content when there are tracks.
 */
public final class AlbumSectionHeader extends BaseArtistAdapter.Section {
    @NonNull
    private final TrackListSection<?> tracks;

    public AlbumSectionHeader(@NonNull TrackListSection<?> tracks) {
        this.tracks = tracks;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        // Returns 0 in every other state, so the header never stands over an empty track list.
        return state == BaseArtistAdapter.STATE_CONTENT && !tracks.getTracks().isEmpty() ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_scroll_header;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return Strings.get("title.tracks.uppercase");
    }
}
