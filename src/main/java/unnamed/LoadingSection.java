package unnamed;

/**
 * The loading row, shown while the page loads.
 */
public final class LoadingSection extends StateRowSection {
    public LoadingSection() {
        super(BaseArtistAdapter.STATE_LOADING, R.id.list_row_loading);
    }
}
