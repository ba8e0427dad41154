package unnamed;

import android.support.annotation.NonNull;

/**
 * The details row at the head of a show's page (its title and text), shown with the content.
 */
public final class EpisodeSection extends BaseArtistAdapter.Section {
    @NonNull
    private final Episode show;

    public EpisodeSection(@NonNull Episode show) {
        this.show = show;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_show_details;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return show;
    }
}
