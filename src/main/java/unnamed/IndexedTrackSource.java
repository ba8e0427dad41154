package unnamed;

/**
 * A track and its position in the list it comes from.
 */
public interface IndexedTrackSource {
    TrackItem getTrack();

    int getIndex();
}
