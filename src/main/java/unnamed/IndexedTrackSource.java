package unnamed;

/**
 * A track and its position in the list it comes from.
 */
public interface IndexedTrackSource {
    TrackItem getTrack();

    int getIndex();

    /** The item that the source marks as current (its track). */
    default TrackItem getCurrent() {
        return getTrack();
    }

    /**
     * The state of the current item as the source numbers it (2: it plays); a source that keeps
     * a position gives that.
     */
    default int getState() {
        return getIndex();
    }
}
