package unnamed;

/**
 * Simple, concrete implementation of {@link IndexedTrackSource}
 */
public class IndexedTrack implements IndexedTrackSource {
	TrackItem track;
	int index;

	@Override
	public final TrackItem getTrack() {
		return track;
	}

	@Override
	public final int getIndex() {
		return index;
	}
}
