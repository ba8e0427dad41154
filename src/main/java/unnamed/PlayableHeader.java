package unnamed;

import android.support.annotation.NonNull;

/**
 * The row of the page's album or playlist, with its toggle (kept on the device or not), shown with
 * the content.
 */
public final class PlayableHeader extends BaseArtistAdapter.Section {
    @NonNull
    private final Playable playable;

    public PlayableHeader(@NonNull Playable playable) {
        this.playable = playable;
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
        return playable;
    }
}
