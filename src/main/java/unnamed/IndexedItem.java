package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Simple, concrete implementation of {@link IndexedItemSource}
 */
public final class IndexedItem implements IndexedItemSource, PlaybackActions, PlayerState {

	@Nullable
	Track2 item;
	int index;

	@Override
	@Nullable
	public final Track2 getItem() {
		return item;
	}

	@Override
	public final int getIndex() {
		return index;
	}

	/**
	 * Whether the track is the one the player has (playing or paused), by its id.
	 */
	@Override
	public final int getTrackState(@NonNull Track track) {
		if (item == null || !track.getId().equals(item.getId())) {
			return STATE_NONE;
		}
		return PlayerManager.getInstance().isPlaying() ? STATE_PLAYING : STATE_LOADED;
	}

	/** The track the player has (playing or paused); null when it has none. */
	@Nullable
	@Override
	public final Track2 getPlayingTrack() {
		return item;
	}

	/** The player's state ({@link PlayerState#getState()}). */
	@Override
	public final int getState() {
		return PlayerManager.getInstance().getState();
	}
}
