/*
 * Adapts dispatcher callbacks to a MediaListener: a changed item and a move both report
 * onItemSelected at the given position.
 */
package unnamed;

/**
 * Forward Track Events to listener
 */
public final class TrackEventForwarder implements EventDispatcher.Listener {

	private final MediaListener listener;

	public TrackEventForwarder(MediaListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onItemChanged(TrackItem newTrack, int position) {
		listener.onItemSelected(newTrack, position);
	}

	@Override
	public final void onItemsMoved(TrackItem assignedTrackItem, TrackItem replacedTrack, int position) {
		// For a move, the replaced track is reported; assignedTrackItem is not passed on.
		listener.onItemSelected(replacedTrack, position);
	}
}
