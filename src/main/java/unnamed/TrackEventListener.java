package unnamed;

/**
 * Listener interface to be notified of track events
 */
public interface TrackEventListener {

	void onItemSelected(TrackItem trackItem, int position);

	void onItemReplaced(TrackItem replacedTrack, TrackItem assignedTrackItem, int position);
}
