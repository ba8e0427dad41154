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
     * The player plays the item (a container of tracks) from the position; a header that shows
     * what plays overrides it.
     */
    public void onItemSelected(TrackItem item, int index) {
    }
}
