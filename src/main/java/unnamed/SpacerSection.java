package unnamed;

/**
 * The filler row over the message of a page with nothing to show.
 */
public final class SpacerSection extends StateRowSection {
    public SpacerSection() {
        super(BaseArtistAdapter.STATE_EMPTY, R.id.list_row_filler);
    }
}
