package unnamed;

/**
 * The error row of a page that could not be loaded (its error and message are the adapter's).
 */
public final class TitleSection extends StateRowSection {
    public TitleSection() {
        super(BaseArtistAdapter.STATE_ERROR, R.id.list_row_error);
    }
}
