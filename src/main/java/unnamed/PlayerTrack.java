package unnamed;

import android.support.annotation.NonNull;

/**
 * A track of the player's queue as pages show it: its metadata, and the queue's track itself,
 * which is the item of the pages' track lists.
 */
public final class PlayerTrack extends Track2 {
    @NonNull
    private final Track track;

    PlayerTrack(@NonNull Track track) {
        super(track.getId(), track.getTitle(), track.getArtistName(), track.getAlbumTitle());
        this.track = track;
        this.coverUrl = track.coverUrl;
        this.badgeType = track.badgeType;
        this.sponsored = track.sponsored;
        this.unavailable = track.unavailable;
    }

    /**
     * The item that track lists hold for this track.
     */
    @NonNull
    public final Track toListItem() {
        return track;
    }
}
