package unnamed;

/**
 * One place of the player's queue: the track there and its index.
 */
public final class PlayerItem {
    final Track track;
    final int index;

    PlayerItem(Track track, int index) {
        this.track = track;
        this.index = index;
    }
}
