package unnamed;

/**
 * How many tracks a page's list counts.
 */
public interface TrackCountProvider {
    int getTrackCount();
}
