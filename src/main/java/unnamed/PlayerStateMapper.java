package unnamed;

/**
 * Tells which look the play button takes for the player's state: 0 play, 1 pause, 2 loading (the
 * button's image levels).
 */
public final class PlayerStateMapper {
    public final int toButtonLevel(DataSource player) {
        return player.isPlaying() ? 1 : 0;
    }
}
