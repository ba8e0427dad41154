package unnamed;

import android.support.annotation.NonNull;

/**
 * Simple, concrete implementation of {@link IndexedTrackSource}
 */
public class IndexedTrack implements IndexedTrackSource, ViewTracker {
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

	/**
	 * A row shows the item; the statistics of what the user saw are not kept here.
	 */
	@Override
	public void onItemShown(@NonNull Object item) {
	}
}
