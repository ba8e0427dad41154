package unnamed;

/**
 * A list whose rows show which content plays (state 2), is loading (1), is paused (0) or stopped
 * (-1).
 */
public interface TrackEventOwner {
    void onItemStateChanged(TrackItem item, int state);
}
