package unnamed;

/**
 * Lays out a hero page's header. The page hands it the header before {@link #init()}.
 */
public abstract class MediaListener {
    public EmptyStateView header;

    /**
     * Fills the header; {@link #header} is set.
     */
    public abstract void init();

    /**
     * Told the state of the content that the player plays (2 playing, 1 loading, 0 paused, -1
     * stopped), for a header that shows it; this one shows none.
     */
    public void onItemSelected(TrackItem item, int state) {
    }
}
