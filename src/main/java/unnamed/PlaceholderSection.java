package unnamed;

/**
 * The row of a page's search that keeps nothing.
 */
public final class PlaceholderSection extends StateRowSection {
    public PlaceholderSection() {
        super(BaseArtistAdapter.STATE_NO_RESULTS, R.id.list_row_no_results);
    }
}
