package unnamed;

/**
 * The message of a page with nothing to show.
 */
public final class DividerSection extends StateRowSection {
    public DividerSection() {
        super(BaseArtistAdapter.STATE_EMPTY, R.id.list_row_empty);
    }
}
